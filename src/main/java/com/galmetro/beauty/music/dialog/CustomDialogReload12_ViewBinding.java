/*
 * Fills the dialog's view fields by looking up each id in a source view, and clears the same
 * fields on unbind. The one-argument constructor uses the dialog window's decor view as that
 * source.
 */
package com.galmetro.beauty.music.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class CustomDialogReload12_ViewBinding implements Unbinder {
  private CustomDialogReload12 target;

  public CustomDialogReload12_ViewBinding(CustomDialogReload12 target) {
    // The decor view holds the inflated content only after setContentView has run, so this
    // constructor must be called after that.
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialogReload12_ViewBinding(CustomDialogReload12 target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class. The quoted field name appears in that error message.
    target.relativeDelete = Utils.findRequiredViewAsType(source, R.id.relative_delete, "field 'relativeDelete'", RelativeLayout.class);
    target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txt_cancel_dialog, "field 'txtCancelDialog'", TextView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_blur, "field 'relativeBackground'", RelativeLayout.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    target.rlTouch = Utils.findRequiredViewAsType(source, R.id.relative_touch, "field 'rlTouch'", RelativeLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view_1, "field 'view'");
  }

  @Override
  public void unbind() {
    CustomDialogReload12 target = this.target;
    // A second unbind throws. The target reference is cleared before the fields are nulled, so the
    // binder keeps no hold on the dialog.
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
