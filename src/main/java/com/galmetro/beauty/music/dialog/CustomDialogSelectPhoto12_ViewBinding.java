/*
 * Copies the picker's views into its fields by id lookup in a source view, and nulls them again on
 * unbind. The one-argument form takes the dialog window's decor view as the source, so it must run
 * after setContentView.
 */
package com.galmetro.beauty.music.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class CustomDialogSelectPhoto12_ViewBinding implements Unbinder {
  private CustomDialogSelectPhoto12 target;

  public CustomDialogSelectPhoto12_ViewBinding(CustomDialogSelectPhoto12 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is absent or has the wrong type, so the layout must
   * contain all seven ids.
   */
  public CustomDialogSelectPhoto12_ViewBinding(CustomDialogSelectPhoto12 target, View source) {
    this.target = target;

    target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txt_cancel_dialog, "field 'txtCancelDialog'", TextView.class);
    target.relativeTakePhoto = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTakePhoto'", RelativeLayout.class);
    target.relativeChooseFromLibrary = Utils.findRequiredViewAsType(source, R.id.relative_artist, "field 'relativeChooseFromLibrary'", RelativeLayout.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_blur, "field 'relativeBackground'", RelativeLayout.class);
    target.txtTakePhoto = Utils.findRequiredViewAsType(source, R.id.txt_sort_a, "field 'txtTakePhoto'", TextView.class);
    target.txtChooseFromLibrary = Utils.findRequiredViewAsType(source, R.id.txt_sort_b, "field 'txtChooseFromLibrary'", TextView.class);
    // view_1 is fetched with findRequiredView and no type check, because the field is a plain
    // View.
    target.view = Utils.findRequiredView(source, R.id.view_1, "field 'view'");
  }

  @Override
  public void unbind() {
    CustomDialogSelectPhoto12 target = this.target;
    // Unbinding twice throws. The target reference is dropped first, then each bound field is set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCancelDialog = null;
    target.relativeTakePhoto = null;
    target.relativeChooseFromLibrary = null;
    target.relativeBackground = null;
    target.txtTakePhoto = null;
    target.txtChooseFromLibrary = null;
    target.view = null;
  }
}
