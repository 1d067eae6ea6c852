/*
 * Binds and clears the six view fields of CustomDialogDelete12. The one-argument constructor
 * searches the dialog's decor view, so setContentView must already have run; the two-argument one
 * searches any given root. A missing id or wrong view class makes a lookup throw, and unbind works
 * only once.
 */
package com.galmetro.beauty.music.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class CustomDialogDelete12_ViewBinding implements Unbinder {
  private CustomDialogDelete12 target;

  public CustomDialogDelete12_ViewBinding(CustomDialogDelete12 target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialogDelete12_ViewBinding(CustomDialogDelete12 target, View source) {
    this.target = target;

    target.relativeDelete = Utils.findRequiredViewAsType(source, R.id.relative_delete, "field 'relativeDelete'", RelativeLayout.class);
    target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txt_cancel_dialog, "field 'txtCancelDialog'", TextView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_blur, "field 'relativeBackground'", RelativeLayout.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    target.rlTouch = Utils.findRequiredViewAsType(source, R.id.relative_touch, "field 'rlTouch'", RelativeLayout.class);
    // findRequiredView does no type check, as this field is a plain View.
    target.view = Utils.findRequiredView(source, R.id.view_1, "field 'view'");
  }

  @Override
  public void unbind() {
    CustomDialogDelete12 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeDelete = null;
    target.txtCancelDialog = null;
    target.relativeBackground = null;
    target.txtDelete = null;
    target.rlTouch = null;
    target.view = null;
  }
}
