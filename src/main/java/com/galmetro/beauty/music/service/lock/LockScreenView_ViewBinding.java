/*
 * Copies each bound view out of the inflated layout into the matching package-visible field of
 * LockScreenView, and nulls those fields again on unbind. Every lookup by id must find a view of
 * the declared type, or construction fails with a message built from the quoted field description.
 * ButterKnife.bind locates this class by the target's class name plus the _ViewBinding suffix, so
 * the two names must stay in step. An instance can be unbound only once.
 */
package com.galmetro.beauty.music.service.lock;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gw.swipeback.SwipeBottomLayout;
import com.galmetro.beauty.music.R;

public class LockScreenView_ViewBinding implements Unbinder {
  private LockScreenView target;

  /**
   * LockScreenView is itself the root of its inflated layout, so the view serves as both the
   * target and the source searched for ids.
   */
  public LockScreenView_ViewBinding(LockScreenView target) {
    this(target, target);
  }

  public LockScreenView_ViewBinding(LockScreenView target, View source) {
    this.target = target;

    // The quoted field names appear only in error messages; the ids and classes must match the
    // layout and the field types declared in LockScreenView.
    target.imgLockScreen = Utils.findRequiredViewAsType(source, R.id.img_lock_screen, "field 'imgLockScreen'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.seekBarVol = Utils.findRequiredViewAsType(source, R.id.sb_vol, "field 'seekBarVol'", SeekBar.class);
    target.imageViewBlur = Utils.findRequiredViewAsType(source, R.id.image_blur_lock, "field 'imageViewBlur'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_container, "field 'relativeLayout'", RelativeLayout.class);
    target.txtTimeBegin = Utils.findRequiredViewAsType(source, R.id.txt_time_begin, "field 'txtTimeBegin'", TextView.class);
    target.txtTimeEnd = Utils.findRequiredViewAsType(source, R.id.txt_time_end, "field 'txtTimeEnd'", TextView.class);
    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txt_name_play, "field 'txtNameSong'", TextView.class);
    target.txtArtistSong = Utils.findRequiredViewAsType(source, R.id.txt_artist_play, "field 'txtArtistSong'", TextView.class);
    target.imgPlaySong = Utils.findRequiredViewAsType(source, R.id.im_play, "field 'imgPlaySong'", ImageView.class);
    target.imgBackSong = Utils.findRequiredViewAsType(source, R.id.im_pre, "field 'imgBackSong'", ImageView.class);
    target.imgNextSong = Utils.findRequiredViewAsType(source, R.id.im_next, "field 'imgNextSong'", ImageView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_song_play, "field 'imageView'", ImageView.class);
    target.imgLockEnable = Utils.findRequiredViewAsType(source, R.id.img_lock_enable, "field 'imgLockEnable'", ImageView.class);
    // Must be the library's SwipeBottomLayout, since LockScreenView calls its direction and swipe
    // listener methods.
    target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipeBackLayout, "field 'swipeBackLayout'", SwipeBottomLayout.class);
  }

  @Override
  public void unbind() {
    LockScreenView target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards every bound field in LockScreenView is null, so its refresh and click code must
    // not run on an unbound view.
    target.imgLockScreen = null;
    target.seekBar = null;
    target.seekBarVol = null;
    target.imageViewBlur = null;
    target.relativeLayout = null;
    target.txtTimeBegin = null;
    target.txtTimeEnd = null;
    target.txtNameSong = null;
    target.txtArtistSong = null;
    target.imgPlaySong = null;
    target.imgBackSong = null;
    target.imgNextSong = null;
    target.txtDate = null;
    target.txtTime = null;
    target.imageView = null;
    target.imgLockEnable = null;
    target.swipeBackLayout = null;
  }
}
