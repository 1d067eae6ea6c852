/*
 * Connects all fourteen view fields of CustomDialogPlaylist to views in its window by id, and
 * nulls every one of them again on unbind. The layout set before binding must contain each id,
 * since any lookup that fails stops the binding.
 */
package com.galmetro.beauty.music.ui.playlist_12.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class CustomDialogPlaylist_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which marks the bindings as cleared.
   */
  private CustomDialogPlaylist target;

  public CustomDialogPlaylist_ViewBinding(CustomDialogPlaylist target) {
    // Uses the dialog's decor view as the search root, which holds the content only after
    // setContentView; the dialog constructor binds after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent or the view has an incompatible class, and the message
   * names the field; the order of the assignments carries no meaning.
   */
  public CustomDialogPlaylist_ViewBinding(CustomDialogPlaylist target, View source) {
    this.target = target;

    target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txt_cancel_dialog, "field 'txtCancelDialog'", TextView.class);
    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txt_name_play, "field 'txtNameSong'", TextView.class);
    target.txtNumberPlaylist = Utils.findRequiredViewAsType(source, R.id.txt_number_playlist, "field 'txtNumberPlaylist'", TextView.class);
    target.imgSong = Utils.findRequiredViewAsType(source, R.id.img_song_play, "field 'imgSong'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_blur, "field 'relativeBackground'", RelativeLayout.class);
    target.relativeRemove = Utils.findRequiredViewAsType(source, R.id.relative_remove, "field 'relativeRemove'", RelativeLayout.class);
    target.relativeRename = Utils.findRequiredViewAsType(source, R.id.relative_rename_playlist, "field 'relativeRename'", RelativeLayout.class);
    target.txtRemove = Utils.findRequiredViewAsType(source, R.id.txt_remove, "field 'txtRemove'", TextView.class);
    target.txtRename = Utils.findRequiredViewAsType(source, R.id.txt_rename, "field 'txtRename'", TextView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'imgRemove'", ImageView.class);
    target.imgRename = Utils.findRequiredViewAsType(source, R.id.img_rename, "field 'imgRename'", ImageView.class);
    // The two plain View fields need no cast, so they use findRequiredView without a type.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
  }

  @Override
  public void unbind() {
    CustomDialogPlaylist target = this.target;
    // A repeat call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the dialog stop holding its views after unbinding.
    target.txtCancelDialog = null;
    target.txtNameSong = null;
    target.txtNumberPlaylist = null;
    target.imgSong = null;
    target.relativeLayout = null;
    target.relativeBackground = null;
    target.relativeRemove = null;
    target.relativeRename = null;
    target.txtRemove = null;
    target.txtRename = null;
    target.imgRemove = null;
    target.imgRename = null;
    target.view = null;
    target.view2 = null;
  }
}
