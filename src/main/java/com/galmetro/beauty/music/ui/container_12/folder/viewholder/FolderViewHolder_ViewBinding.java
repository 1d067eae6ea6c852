/*
 * Connects a FolderViewHolder's four text fields and its divider to the views with matching ids
 * inside a row, and clears them again on unbind.
 */
package com.galmetro.beauty.music.ui.container_12.folder.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class FolderViewHolder_ViewBinding implements Unbinder {
  private FolderViewHolder target;

  /**
   * Each lookup is required and the text views are cast to TextView, so a row layout that is
   * missing an id or uses another view type there fails here.
   */
  public FolderViewHolder_ViewBinding(FolderViewHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist, "field 'txtArtist'", TextView.class);
    target.txtNumberSong = Utils.findRequiredViewAsType(source, R.id.txt_number_song, "field 'txtNumberSong'", TextView.class);
    target.txtFirstFolder = Utils.findRequiredViewAsType(source, R.id.txt_first_folder, "field 'txtFirstFolder'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.view, "field 'line'");
  }

  @Override
  public void unbind() {
    FolderViewHolder target = this.target;
    // A second unbind throws; the target is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtArtist = null;
    target.txtNumberSong = null;
    target.txtFirstFolder = null;
    target.line = null;
  }
}
