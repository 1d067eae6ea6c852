/*
 * Shows a list of RecentEntry rows, one inflated item per entry, and reports the tapped row's
 * position to a single OnItemClickListener. The caller replaces the whole list through setItems
 * and installs the listener through setListener.
 */
package com.galmetro.beauty.music.ui.search_12.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.model.RecentEntry;
import com.galmetro.beauty.music.ui.search_12.adapter.viewholder.RecentViewHolder;

import java.util.ArrayList;

public class RecentAdapter extends RecyclerView.Adapter<RecentViewHolder> {
  public ArrayList<RecentEntry> items = new ArrayList<>();
  private OnItemClickListener listener;

  @Override public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_library_12, parent, false);
    return new RecentViewHolder(view);
  }

  @Override public void onBindViewHolder(RecentViewHolder holder, final int position) {
    RecentEntry item = items.get(position);
    holder.setItem(item);
    // The handler keeps the position from bind time and calls the listener directly, so
    // setListener must be called before any row is tapped.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        listener.onItemClick(position);
      }
    });
  }

  public void setListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  @Override public int getItemCount() {
    return items.size();
  }

  /**
   * A null argument is ignored and the current rows stay; otherwise the contents are copied into
   * the adapter's own list and every row is redrawn.
   */
  public void setItems(ArrayList<RecentEntry> items) {
    if (items != null) {
      this.items.clear();
      this.items.addAll(items);
      notifyDataSetChanged();
    }
  }

  public interface OnItemClickListener {
    void onItemClick(int position);
  }
}
