/*
 * Binds BrowseFragment's ButterKnife view fields from an inflated layout and clears them again.
 * The constructor looks up each of the six views by id and type; unbind nulls them and drops the
 * target, so the fragment stops holding its views once BaseFragment.onDestroy calls it.
 */
package com.galmetro.beauty.music.ui.browser_12;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

/**
 * View bindings for BrowseFragment.
 */
public class BrowseFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private BrowseFragment target;

  public BrowseFragment_ViewBinding(BrowseFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'progressBar'", ProgressBar.class);
    target.linearShowPager = Utils.findRequiredViewAsType(source, R.id.linear_show_pager, "field 'linearShowPager'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BrowseFragment target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.txtTitle = null;
    target.progressBar = null;
    target.linearShowPager = null;
  }
}
