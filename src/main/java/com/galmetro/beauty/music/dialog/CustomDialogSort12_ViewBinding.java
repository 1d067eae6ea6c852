/*
 * Assigns each of the sort dialog's bound fields from its id in a source view, and sets them back
 * to null on unbind. With no source given, the dialog window's decor view is used, which holds the
 * layout only after setContentView.
 */
package com.galmetro.beauty.music.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class CustomDialogSort12_ViewBinding implements Unbinder {
  private CustomDialogSort12 target;

  public CustomDialogSort12_ViewBinding(CustomDialogSort12 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All nine lookups are required, so dialog_sort_12 must contain every id. A missing view or a
   * view of the wrong class throws while the dialog is being constructed.
   */
  public CustomDialogSort12_ViewBinding(CustomDialogSort12 target, View source) {
    this.target = target;

    target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txt_cancel_dialog, "field 'txtCancelDialog'", TextView.class);
    target.sortTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'sortTitle'", RelativeLayout.class);
    target.sortArtist = Utils.findRequiredViewAsType(source, R.id.relative_artist, "field 'sortArtist'", RelativeLayout.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_sort_title, "field 'imgTitle'", ImageView.class);
    target.imgArtist = Utils.findRequiredViewAsType(source, R.id.img_sort_artist, "field 'imgArtist'", ImageView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_blur, "field 'relativeBackground'", RelativeLayout.class);
    target.txtSortTitle = Utils.findRequiredViewAsType(source, R.id.txt_sort_a, "field 'txtSortTitle'", TextView.class);
    target.txtSortArtists = Utils.findRequiredViewAsType(source, R.id.txt_sort_b, "field 'txtSortArtists'", TextView.class);
    // view_1 needs no cast because the field is typed as View.
    target.view = Utils.findRequiredView(source, R.id.view_1, "field 'view'");
  }

  @Override
  public void unbind() {
    CustomDialogSort12 target = this.target;
    // The target is cleared first, so a repeated unbind fails here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any use of these fields in the dialog's click handlers would see null.
    target.txtCancelDialog = null;
    target.sortTitle = null;
    target.sortArtist = null;
    target.imgTitle = null;
    target.imgArtist = null;
    target.relativeBackground = null;
    target.txtSortTitle = null;
    target.txtSortArtists = null;
    target.view = null;
  }
}
