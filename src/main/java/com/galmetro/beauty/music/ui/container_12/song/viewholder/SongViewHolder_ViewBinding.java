/*
 * Binds the song holder's image, two text views and divider from a source view, each as a required
 * lookup, and nulls them on unbind; unbind works once.
 */
package com.galmetro.beauty.music.ui.container_12.song.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class SongViewHolder_ViewBinding implements Unbinder {
  private SongViewHolder target;

  public SongViewHolder_ViewBinding(SongViewHolder target, View source) {
    this.target = target;

    target.imageSong = Utils.findRequiredViewAsType(source, R.id.img_song, "field 'imageSong'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist, "field 'txtArtist'", TextView.class);
    // The divider field is a plain View, so no class check is done.
    target.line = Utils.findRequiredView(source, R.id.view, "field 'line'");
  }

  @Override
  public void unbind() {
    SongViewHolder target = this.target;
    // Calling unbind again after target was cleared throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSong = null;
    target.txtName = null;
    target.txtArtist = null;
    target.line = null;
  }
}
