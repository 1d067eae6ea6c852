/*
 * ButterKnife binder that fills StringViewHolder's label and divider fields from the row view and
 * clears them on unbind.
 */
package com.galmetro.beauty.music.ui.library_12.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class StringViewHolder_ViewBinding implements Unbinder {
  private StringViewHolder target;

  public StringViewHolder_ViewBinding(StringViewHolder target, View source) {
    this.target = target;

    // The label must be a TextView. The divider is looked up only as a plain View, and both
    // lookups throw if their id is missing.
    target.txtNameLibrary = Utils.findRequiredViewAsType(source, R.id.txt_name_library, "field 'txtNameLibrary'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.line_library, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    StringViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNameLibrary = null;
    target.viewLine = null;
  }
}
