/*
 * Connects CustomDialogAddedPlayList's txtNamePlaylist field to the text view in its window, and
 * nulls it again on unbind, which may run only once.
 */
package com.galmetro.beauty.music.ui.playlist_12.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class CustomDialogAddedPlayList_ViewBinding implements Unbinder {
  private CustomDialogAddedPlayList target;

  public CustomDialogAddedPlayList_ViewBinding(CustomDialogAddedPlayList target) {
    // Searches from the dialog's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialogAddedPlayList_ViewBinding(CustomDialogAddedPlayList target, View source) {
    this.target = target;

    target.txtNamePlaylist = Utils.findRequiredViewAsType(source, R.id.txt_name_playlist, "field 'txtNamePlaylist'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomDialogAddedPlayList target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNamePlaylist = null;
  }
}
