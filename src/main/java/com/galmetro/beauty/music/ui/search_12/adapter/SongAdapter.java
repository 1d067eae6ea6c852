/*
 * Lists Song12 items and forwards taps and long presses to two listeners, passing the song and its
 * position. A tap builds its playback call from the type string given at construction or through
 * setType; the song list is replaced as a whole through setSongs.
 */
package com.galmetro.beauty.music.ui.search_12.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.PlaybackListener;
import com.galmetro.beauty.music.ui.SongClickListener;
import com.galmetro.beauty.music.ui.container_12.song.viewholder.SongViewHolder;

import java.util.ArrayList;

public class SongAdapter extends RecyclerView.Adapter<SongViewHolder> {
  public ArrayList<Song12> songs = new ArrayList<>();
  private PlaybackListener clickListener;
  private SongClickListener longClickListener;
  /**
   * Null or empty selects the search playback call; any other value is appended to the playback
   * type name.
   */
  private String type;

  public SongAdapter(String type) {
    this.type = type;
  }

  @Override public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_song_12, parent, false);
    return new SongViewHolder(view);
  }

  @Override public void onBindViewHolder(SongViewHolder holder, final int position) {
    final Song12 song = songs.get(position);
    holder.bindSong(song);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Example: with type null the call is onPlaySongs(song, position, "TYPE_SONG_SEARCH", 1,
        // songs); with type "X" it is onPlaySongs(song, position, "TYPE_ALL_SONG" + "X", -1,
        // songs). The type is read at click time, so a later setType affects rows already bound.
        if (type == null || type.isEmpty()) {
          clickListener.onPlaySongs(song, position, "TYPE_SONG_SEARCH", 1, songs);
        } else {
          clickListener.onPlaySongs(song, position, "TYPE_ALL_SONG" + type, -1, songs);
        }
      }
    });
    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View v) {
        longClickListener.onSongClick(song, position);
        // Returning true consumes the long press, so no click follows on release.
        return true;
      }
    });
  }

  public void setClickListener(PlaybackListener listener) {
    this.clickListener = listener;
  }

  public void setLongClickListener(SongClickListener longClickListener) {
    this.longClickListener = longClickListener;
  }

  public void setType(String type) {
    this.type = type;
  }

  @Override public int getItemCount() {
    return songs.size();
  }

  /**
   * Null is ignored; other input is copied into the existing list and all rows redraw.
   */
  public void setSongs(ArrayList<Song12> songs) {
    if (songs != null) {
      this.songs.clear();
      this.songs.addAll(songs);
      notifyDataSetChanged();
    }
  }
}
