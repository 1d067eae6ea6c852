/*
 * Connects an ArtistViewHolder's three view fields to the views with matching ids inside a row,
 * and clears them again on unbind.
 */
package com.galmetro.beauty.music.ui.container_12.artist.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galmetro.beauty.music.R;

public class ArtistViewHolder_ViewBinding implements Unbinder {
  private ArtistViewHolder target;

  /**
   * Each lookup is required, so a row layout without one of these ids fails here rather than
   * leaving a field null.
   */
  public ArtistViewHolder_ViewBinding(ArtistViewHolder target, View source) {
    this.target = target;

    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.img_artists, "field 'circleImageView'", RoundedImageView.class);
    target.txtNameArtist = Utils.findRequiredViewAsType(source, R.id.txt_name_artist, "field 'txtNameArtist'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    ArtistViewHolder target = this.target;
    // Unbinding twice throws; the target reference is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.txtNameArtist = null;
    target.viewLine = null;
  }
}
