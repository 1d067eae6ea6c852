/*
 * Fills SongViewAddHolder's annotated view fields from a root view and clears them again.
 * ButterKnife's bind call creates it, and unbind nulls every field so the holder stops referring
 * to the views.
 */
package com.galmetro.beauty.music.ui.playlist_12.newplaylist.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class SongViewAddHolder_ViewBinding implements Unbinder {
  private SongViewAddHolder target;

  public SongViewAddHolder_ViewBinding(SongViewAddHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.imageSong = Utils.findRequiredViewAsType(source, R.id.img_song, "field 'imageSong'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist, "field 'txtArtist'", TextView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    SongViewAddHolder target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSong = null;
    target.txtName = null;
    target.txtArtist = null;
    target.imgAdd = null;
    target.view = null;
  }
}
