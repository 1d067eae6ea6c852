/*
 * Fills AddPlaylistSongDialog's annotated view fields and clears them again. The one-argument
 * constructor searches the dialog window's decor view, so the content must already be set; the
 * two-argument one takes any root view. unbind nulls every field and can run only once.
 */
package com.galmetro.beauty.music.ui.playlist_12.newplaylist.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class AddPlaylistSongDialog_ViewBinding implements Unbinder {
  private AddPlaylistSongDialog target;

  public AddPlaylistSongDialog_ViewBinding(AddPlaylistSongDialog target) {
    // The decor view is the window's root and contains the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AddPlaylistSongDialog_ViewBinding(AddPlaylistSongDialog target, View source) {
    this.target = target;

    // Each call throws if the id is absent or the view has a different type; the quoted text names
    // the field in that message.
    target.listSong = Utils.findRequiredViewAsType(source, R.id.list_song, "field 'listSong'", RecyclerView.class);
    target.linearBackLibrary = Utils.findRequiredViewAsType(source, R.id.linear_back_library, "field 'linearBackLibrary'", LinearLayout.class);
    target.relativeBackGroundSong = Utils.findRequiredViewAsType(source, R.id.relative_background_song, "field 'relativeBackGroundSong'", RelativeLayout.class);
    target.txtBackLibrary = Utils.findRequiredViewAsType(source, R.id.txt_back_library, "field 'txtBackLibrary'", TextView.class);
    // The done label is found under the txtSort id, and the dialog's onClick matches on that same
    // id.
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txtSort, "field 'txtDone'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back1, "field 'imgBack'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageView'", ImageView.class);
    target.txtNumberSongAdd = Utils.findRequiredViewAsType(source, R.id.txt_number_song_add, "field 'txtNumberSongAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    AddPlaylistSongDialog target = this.target;
    // Clearing target right after this check makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the dialog holds no view references
    // afterward.
    target.listSong = null;
    target.linearBackLibrary = null;
    target.relativeBackGroundSong = null;
    target.txtBackLibrary = null;
    target.txtDone = null;
    target.txtTitle = null;
    target.imgBack = null;
    target.imageView = null;
    target.txtNumberSongAdd = null;
  }
}
