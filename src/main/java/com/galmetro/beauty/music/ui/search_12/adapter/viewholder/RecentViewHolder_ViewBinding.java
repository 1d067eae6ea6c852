/*
 * Connects a RecentViewHolder's three view fields to views looked up by id in the row layout, and
 * clears them again on unbind.
 */
package com.galmetro.beauty.music.ui.search_12.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.widget.AppleTextView;

public class RecentViewHolder_ViewBinding implements Unbinder {
  private RecentViewHolder target;

  public RecentViewHolder_ViewBinding(RecentViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the layout lacks the id or the view has
    // another type.
    target.txtNameLibrary = Utils.findRequiredViewAsType(source, R.id.txt_name_library,
        "field 'txtNameLibrary'", AppleTextView.class);
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'imgDetail'",
        ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.line_library, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    RecentViewHolder target = this.target;
    // Because target is cleared first, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNameLibrary = null;
    target.imgDetail = null;
    target.viewLine = null;
  }
}
