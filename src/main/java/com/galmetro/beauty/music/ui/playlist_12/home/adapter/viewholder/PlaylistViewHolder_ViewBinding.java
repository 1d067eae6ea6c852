/*
 * Assigns the holder's bound fields from the row view by id and clears them again on unbind. A
 * missing view, or one of the wrong type, makes the constructor fail with the quoted field name in
 * its message.
 */
package com.galmetro.beauty.music.ui.playlist_12.home.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class PlaylistViewHolder_ViewBinding implements Unbinder {
  private PlaylistViewHolder target;

  public PlaylistViewHolder_ViewBinding(PlaylistViewHolder target, View source) {
    this.target = target;

    target.imageSong = Utils.findRequiredViewAsType(source, R.id.img_playlist, "field 'imageSong'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.imgMorePlayList = Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'imgMorePlayList'", ImageView.class);
    // The view field is fetched as a plain View, so no type check is made for it.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    PlaylistViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSong = null;
    target.txtName = null;
    target.imgMorePlayList = null;
    target.view = null;
  }
}
