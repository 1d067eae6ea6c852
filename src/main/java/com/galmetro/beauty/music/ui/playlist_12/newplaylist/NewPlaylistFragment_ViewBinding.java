/*
 * Fills the fragment's bound view fields from the inflated layout by id, as bindViews requests,
 * and sets them all to null on unbind. Each lookup fails with the quoted field name when the view
 * is missing. The typed lookups also fail when the view is of another class.
 */
package com.galmetro.beauty.music.ui.playlist_12.newplaylist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class NewPlaylistFragment_ViewBinding implements Unbinder {
  private NewPlaylistFragment target;

  /**
   * source is the fragment's root view. The target's fields must be visible within the package for
   * these assignments to compile.
   */
  public NewPlaylistFragment_ViewBinding(NewPlaylistFragment target, View source) {
    this.target = target;

    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'txtDone'", TextView.class);
    target.imgPlaylist = Utils.findRequiredViewAsType(source, R.id.im_playlist, "field 'imgPlaylist'", ImageView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.linearAddSong = Utils.findRequiredViewAsType(source, R.id.ll_add_song, "field 'linearAddSong'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_song_added, "field 'recyclerView'", RecyclerView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background_new_playlist, "field 'relativeBackground'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // view1 and view2 are fetched as plain View, matching their field type; initTitle only colours
    // their backgrounds.
    target.view1 = Utils.findRequiredView(source, R.id.view, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.txtAddSong = Utils.findRequiredViewAsType(source, R.id.txt_add_song, "field 'txtAddSong'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewPlaylistFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call. The fields are set
    // to null only after that check, so a repeated call never touches them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCancel = null;
    target.txtDone = null;
    target.imgPlaylist = null;
    target.edtName = null;
    target.linearAddSong = null;
    target.recyclerView = null;
    target.relativeBackground = null;
    target.txtTitle = null;
    target.view1 = null;
    target.view2 = null;
    target.txtAddSong = null;
    target.imageView = null;
  }
}
