/*
 * ButterKnife binder that fills RecentlyViewHolder's image, title and artist fields from the tile
 * view and clears them on unbind.
 */
package com.galmetro.beauty.music.ui.library_12.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.widget.SquareImageView;

public class RecentlyViewHolder_ViewBinding implements Unbinder {
  private RecentlyViewHolder target;

  public RecentlyViewHolder_ViewBinding(RecentlyViewHolder target, View source) {
    this.target = target;

    // The AsType lookup also checks that the view's class matches. It fails if img_album is not a
    // SquareImageView or a text id is not a TextView.
    target.imgAlbum = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'imgAlbum'", SquareImageView.class);
    target.txtNameAlbum = Utils.findRequiredViewAsType(source, R.id.txt_name_album, "field 'txtNameAlbum'", TextView.class);
    target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist_album, "field 'txtArtist'", TextView.class);
  }

  @Override
  public void unbind() {
    RecentlyViewHolder target = this.target;
    // Clearing the target before nulling the fields makes a second unbind throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAlbum = null;
    target.txtNameAlbum = null;
    target.txtArtist = null;
  }
}
