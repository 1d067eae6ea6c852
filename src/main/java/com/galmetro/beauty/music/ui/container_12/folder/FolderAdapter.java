/*
 * Shows a list of SongGroup folders in a RecyclerView, one item_folder_12 row per entry.
 * setFolders replaces the contents and refreshes the whole list. Each bind fills a
 * FolderViewHolder and attaches a click handler that reports the folder and its position to the
 * registered OnFolderClickListener, which must be set before any row is tapped.
 */
package com.galmetro.beauty.music.ui.container_12.folder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.model.SongGroup;
import com.galmetro.beauty.music.ui.container_12.folder.viewholder.FolderViewHolder;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<FolderViewHolder> {

  /**
   * Owned by the adapter: setFolders copies into it and does not keep the caller's list.
   */
  public ArrayList<SongGroup> folders = new ArrayList<>();
  private OnFolderClickListener listener;

  @Override
  public int getItemCount() {
    return folders.size();
  }

  public FolderViewHolder createFolderViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_folder_12, parent, false);
    return new FolderViewHolder(view);
  }

  @Override
  public void onBindViewHolder(FolderViewHolder holder, int position) {
    bindFolder(holder, position);
  }

  public void setOnFolderClickListener(OnFolderClickListener listener) {
    this.listener = listener;
  }

  public void bindFolder(FolderViewHolder holder, int position) {
    SongGroup folder = folders.get(position);
    holder.bind(folder);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onFolderClick(folder, position);
      }
    });
  }

  public interface OnFolderClickListener {

    void onFolderClick(SongGroup album, int position);
  }

  public void setFolders(ArrayList<SongGroup> folders) {
    // A null list is ignored and the current rows stay; an empty list clears them.
    if (folders != null) {
      this.folders.clear();
      this.folders.addAll(folders);
      notifyDataSetChanged();
    }
  }

  @Override
  public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createFolderViewHolder(parent, viewType);
  }
}
