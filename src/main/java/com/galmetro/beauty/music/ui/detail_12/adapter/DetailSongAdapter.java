/*
 * Shows a numbered list of songs and turns taps and long presses on a row into listener calls that
 * carry the song, its position and the sourceId fixed at construction. setSongs replaces the whole
 * list and redraws it. Each bind numbers the row from one and installs fresh click handlers for
 * that row.
 */
package com.galmetro.beauty.music.ui.detail_12.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.PlaybackListener;
import com.galmetro.beauty.music.ui.detail_12.adapter.viewholder.DetailSongViewHolder;

import java.util.ArrayList;

public class DetailSongAdapter extends RecyclerView.Adapter<DetailSongViewHolder> {

  private ArrayList<Song12> songs = new ArrayList<>();
  private PlaybackListener itemClickListener;
  private OnSongLongClickListener longClickListener;
  /**
   * Passed back unchanged with every tap and long press, so a listener can tell which list the
   * song came from.
   */
  private String sourceId;

  public DetailSongAdapter(String sourceId) {
    this.sourceId = sourceId;
  }

  public interface OnSongLongClickListener {
    void onSongLongClick(Song12 song, String sourceId, int position);
  }

  @Override
  public int getItemCount() {
    return songs.size();
  }

  @Override
  public DetailSongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  public DetailSongViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_song_detail_12, parent, false);
    return new DetailSongViewHolder(view);
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(DetailSongViewHolder viewHolder, int position) {
    bindSong(viewHolder, position);
  }

  public void setLongClickListener(OnSongLongClickListener listener) {
    this.longClickListener = listener;
  }

  @SuppressLint("SetTextI18n")
  public void bindSong(DetailSongViewHolder viewHolder, final int position) {
    final Song12 song = songs.get(position);

    viewHolder.bindSong(song);
    // Rows are numbered from one: position 0 shows "1", position 9 shows "10".
    viewHolder.getTxtNumber().setText(position + 1 + "");

    // Handlers are set again on every bind because a holder is reused for other positions. Each
    // one captures the song and position of this bind.
    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Hands over the whole current list along with the tapped song and its index. The -1
        // argument is the same for every tap.
        itemClickListener.onPlaySongs(song, position, sourceId, -1, songs);
      }
    });

    viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View v) {
        longClickListener.onSongLongClick(song, sourceId, position);
        // Returning true consumes the long press, so a normal click is not also delivered.
        return true;
      }
    });
  }

  public void setItemClickListener(PlaybackListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }


  public void setSongs(ArrayList<Song12> songs) {
    // Copies into the adapter's own list instead of keeping the caller's, so later changes to the
    // caller's list reach the adapter only through another setSongs.
    this.songs.clear();
    this.songs.addAll(songs);
    notifyDataSetChanged();
  }
}
