/*
 * Fills the view fields of CustomDialogBlurSong12 from an inflated layout and clears them again.
 * The constructor looks up each of the twenty views by id in the given root and assigns it to the
 * matching field; unbind nulls the same fields and drops the target, so a binding can be cleared
 * only once.
 */
package com.galmetro.beauty.music.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class CustomDialogBlurSong12_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private CustomDialogBlurSong12 target;

  /**
   * findRequiredViewAsType throws when the id is absent from source or the view is not of the
   * expected class; the quoted field name only appears in that error message.
   */
  public CustomDialogBlurSong12_ViewBinding(CustomDialogBlurSong12 target, View source) {
    this.target = target;

    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txt_name_play, "field 'txtNameSong'", TextView.class);
    target.txtArtistPlay = Utils.findRequiredViewAsType(source, R.id.txt_artist_play, "field 'txtArtistPlay'", TextView.class);
    target.txtAlbumPlay = Utils.findRequiredViewAsType(source, R.id.txt_album_play, "field 'txtAlbumPlay'", TextView.class);
    target.imgSong = Utils.findRequiredViewAsType(source, R.id.img_song_play, "field 'imgSong'", ImageView.class);
    target.relativeShareSong = Utils.findRequiredViewAsType(source, R.id.relative_add_share_song, "field 'relativeShareSong'", RelativeLayout.class);
    target.relativeRemove = Utils.findRequiredViewAsType(source, R.id.relative_remove, "field 'relativeRemove'", RelativeLayout.class);
    target.relativePlayNext = Utils.findRequiredViewAsType(source, R.id.relative_play_next, "field 'relativePlayNext'", RelativeLayout.class);
    target.relativePlayLater = Utils.findRequiredViewAsType(source, R.id.relative_play_later, "field 'relativePlayLater'", RelativeLayout.class);
    target.relativeAddPlaylist = Utils.findRequiredViewAsType(source, R.id.relative_add_playlist, "field 'relativeAddPlaylist'", RelativeLayout.class);
    target.relativeBackgroundBlur = Utils.findRequiredViewAsType(source, R.id.relative_background_blur, "field 'relativeBackgroundBlur'", RelativeLayout.class);
    target.txtRemove = Utils.findRequiredViewAsType(source, R.id.txt_remove, "field 'txtRemove'", TextView.class);
    target.txtAdd = Utils.findRequiredViewAsType(source, R.id.txt_add, "field 'txtAdd'", TextView.class);
    target.txtPlayNext = Utils.findRequiredViewAsType(source, R.id.txt_play_next, "field 'txtPlayNext'", TextView.class);
    target.txtLater = Utils.findRequiredViewAsType(source, R.id.txt_later, "field 'txtLater'", TextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txtShare'", TextView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'imgRemove'", ImageView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.imgPlayNext = Utils.findRequiredViewAsType(source, R.id.img_play_next, "field 'imgPlayNext'", ImageView.class);
    target.imgLater = Utils.findRequiredViewAsType(source, R.id.img_later, "field 'imgLater'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomDialogBlurSong12 target = this.target;
    // A second call fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views; any later use of them
    // through the fragment throws NullPointerException.
    target.txtNameSong = null;
    target.txtArtistPlay = null;
    target.txtAlbumPlay = null;
    target.imgSong = null;
    target.relativeShareSong = null;
    target.relativeRemove = null;
    target.relativePlayNext = null;
    target.relativePlayLater = null;
    target.relativeAddPlaylist = null;
    target.relativeBackgroundBlur = null;
    target.txtRemove = null;
    target.txtAdd = null;
    target.txtPlayNext = null;
    target.txtLater = null;
    target.txtShare = null;
    target.imgRemove = null;
    target.imgAdd = null;
    target.imgPlayNext = null;
    target.imgLater = null;
    target.imgShare = null;
  }
}
