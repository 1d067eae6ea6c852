/*
 * Wires AlbumViewHolder's three view fields by resource id in the constructor and clears them
 * again in unbind. Each lookup is required: findRequiredViewAsType fails if the id is missing or
 * the view has another type, and the quoted field name identifies which lookup failed.
 */
package com.galmetro.beauty.music.ui.container_12.album.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.widget.SquareImageView;

public class AlbumViewHolder_ViewBinding implements Unbinder {
  private AlbumViewHolder target;

  public AlbumViewHolder_ViewBinding(AlbumViewHolder target, View source) {
    this.target = target;

    target.imgAlbum = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'imgAlbum'", SquareImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name_album, "field 'txtName'", TextView.class);
    target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist_album, "field 'txtArtist'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.imgAlbum = null;
    target.txtName = null;
    target.txtArtist = null;
  }
}
