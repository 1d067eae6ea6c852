/*
 * Connects each view field of CustomDialogBottom to its view in the dialog's layout and later
 * clears those fields again. The one-argument constructor uses the window's decor view as the
 * lookup root, so the layout must already be set when it runs. Each lookup goes through
 * ButterKnife's Utils, which fails with an error naming the field if the id is missing or the view
 * has the wrong type. unbind can succeed only once, because it drops the target.
 */
package com.galmetro.beauty.music.ui.play_12.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class CustomDialogBottom_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private CustomDialogBottom target;

  public CustomDialogBottom_ViewBinding(CustomDialogBottom target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialogBottom_ViewBinding(CustomDialogBottom target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txt_cancel_dialog, "field 'txtCancelDialog'", TextView.class);
    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txt_name_play, "field 'txtNameSong'", TextView.class);
    target.txtArtistPlay = Utils.findRequiredViewAsType(source, R.id.txt_artist_play, "field 'txtArtistPlay'", TextView.class);
    target.relativeAddPlaylist = Utils.findRequiredViewAsType(source, R.id.relative_add_playlist, "field 'relativeAddPlaylist'", RelativeLayout.class);
    target.txtAlbumPlay = Utils.findRequiredViewAsType(source, R.id.txt_album_play, "field 'txtAlbumPlay'", TextView.class);
    target.imgSong = Utils.findRequiredViewAsType(source, R.id.img_song_play, "field 'imgSong'", ImageView.class);
    target.relativeRemove = Utils.findRequiredViewAsType(source, R.id.relative_remove, "field 'relativeRemove'", RelativeLayout.class);
    target.relativeShareSong = Utils.findRequiredViewAsType(source, R.id.relative_add_share_song, "field 'relativeShareSong'", RelativeLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_blur, "field 'relativeBackground'", RelativeLayout.class);
    target.txtSleepTimer = Utils.findRequiredViewAsType(source, R.id.txt_sleep_timer, "field 'txtSleepTimer'", TextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txtShare'", TextView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'imgRemove'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    // These two are typed as plain View, so no type check or cast is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
  }

  @Override
  public void unbind() {
    CustomDialogBottom target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so this binder holds no reference to the
    // dialog afterward.
    this.target = null;

    target.txtCancelDialog = null;
    target.txtNameSong = null;
    target.txtArtistPlay = null;
    target.relativeAddPlaylist = null;
    target.txtAlbumPlay = null;
    target.imgSong = null;
    target.relativeRemove = null;
    target.relativeShareSong = null;
    target.relativeLayout = null;
    target.relativeBackground = null;
    target.txtSleepTimer = null;
    target.txtShare = null;
    target.imgRemove = null;
    target.imgShare = null;
    target.view = null;
    target.view2 = null;
  }
}
