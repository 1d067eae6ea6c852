/*
 * Connects a SongViewHolder's image, its two text fields and its divider to the views with
 * matching ids inside a row, and clears them again on unbind.
 */
package com.galmetro.beauty.music.ui.container_12.song;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class SongMusicAdapter$SongViewHolder_ViewBinding implements Unbinder {
  private SongMusicAdapter.SongViewHolder target;

  /**
   * Each lookup is required and typed, so a layout that is missing one of these ids, or holds a
   * different view type there, fails during construction.
   */
  public SongMusicAdapter$SongViewHolder_ViewBinding(SongMusicAdapter.SongViewHolder target,
      View source) {
    this.target = target;

    target.imageSong = Utils.findRequiredViewAsType(source, R.id.img_song, "field 'imageSong'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist, "field 'txtArtist'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.view, "field 'line'");
  }

  @Override
  public void unbind() {
    SongMusicAdapter.SongViewHolder target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSong = null;
    target.txtName = null;
    target.txtArtist = null;
    target.line = null;
  }
}
