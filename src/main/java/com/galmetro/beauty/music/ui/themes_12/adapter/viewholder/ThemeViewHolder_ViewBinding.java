/*
 * Generated ButterKnife binding for ThemeViewHolder. The constructor finds each of the six views
 * by id in the row and stores it in the holder's field, and unbind sets those same fields back to
 * null. findRequiredViewAsType throws if a view is missing or has the wrong type, and the quoted
 * field name appears in that error message.
 */
package com.galmetro.beauty.music.ui.themes_12.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class ThemeViewHolder_ViewBinding implements Unbinder {
  private ThemeViewHolder target;

  public ThemeViewHolder_ViewBinding(ThemeViewHolder target, View source) {
    this.target = target;

    target.imageTheme = Utils.findRequiredViewAsType(source, R.id.img_theme, "field 'imageTheme'", ImageView.class);
    target.txtNameTheme = Utils.findRequiredViewAsType(source, R.id.txt_name_theme, "field 'txtNameTheme'", TextView.class);
    target.imageTick = Utils.findRequiredViewAsType(source, R.id.image_tick, "field 'imageTick'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtNumberRate = Utils.findRequiredViewAsType(source, R.id.txt_number_rate, "field 'txtNumberRate'", TextView.class);
  }

  @Override
  public void unbind() {
    ThemeViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later call sees the cleared state
    // even though the local copy is still in use.
    this.target = null;

    target.imageTheme = null;
    target.txtNameTheme = null;
    target.imageTick = null;
    target.ratingBar = null;
    target.txtPrice = null;
    target.txtNumberRate = null;
  }
}
