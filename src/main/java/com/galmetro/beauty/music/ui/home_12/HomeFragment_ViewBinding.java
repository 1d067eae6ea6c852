/*
 * Looks up each view the home fragment needs in an inflated layout, stores it in the fragment's
 * annotated fields, and clears them again on unbind. The constructor does all lookups at once, so
 * the layout must contain every id listed. unbind is meant to run exactly once, and a second call
 * throws.
 */
package com.galmetro.beauty.music.ui.home_12;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.roughike.bottombar.BottomBar;
import com.galmetro.beauty.music.R;

import eightbitlab.com.blurview.BlurView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is not the given class, so these must
    // match the layout and the @BindView fields.
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", BottomBar.class);
    target.relativeBelow = Utils.findRequiredViewAsType(source, R.id.relative_below, "field 'relativeBelow'", BlurView.class);
    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txt_name_play, "field 'txtNameSong'", TextView.class);
    target.imgSong = Utils.findRequiredViewAsType(source, R.id.img_song_play, "field 'imgSong'", ImageView.class);
    target.txtArtistSong = Utils.findRequiredViewAsType(source, R.id.txt_artist_play, "field 'txtArtistSong'", TextView.class);
    target.imgPlayPause = Utils.findRequiredViewAsType(source, R.id.img_play_pause, "field 'imgPlayPause'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.imgNextSong = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'imgNextSong'", ImageView.class);
    target.linearTransition = Utils.findRequiredViewAsType(source, R.id.linear_transition, "field 'linearTransition'", LinearLayout.class);
    target.relativeAlpha = Utils.findRequiredViewAsType(source, R.id.relative_alpha, "field 'relativeAlpha'", RelativeLayout.class);
    // Bound as plain View, so only presence is checked.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Fails loudly on a second unbind rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps old views unreachable once the fragment's view is destroyed.
    target.bottomBar = null;
    target.relativeBelow = null;
    target.txtNameSong = null;
    target.imgSong = null;
    target.txtArtistSong = null;
    target.imgPlayPause = null;
    target.relativeLayout = null;
    target.imgNextSong = null;
    target.linearTransition = null;
    target.relativeAlpha = null;
    target.viewDivider = null;
  }
}
