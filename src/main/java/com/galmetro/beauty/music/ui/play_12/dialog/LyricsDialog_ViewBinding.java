/*
 * Connects LyricsDialog's eight view fields to views under a root view and clears them again. The
 * one-argument constructor takes the window's decor view as the root, so the dialog's content must
 * already be set. Each lookup checks both the id and the expected type and throws an error naming
 * the field on failure. unbind works once and then throws.
 */
package com.galmetro.beauty.music.ui.play_12.dialog;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gw.swipeback.SwipeBackLayout;
import com.galmetro.beauty.music.R;

public class LyricsDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind, and null afterward signals that the bindings are gone.
   */
  private LyricsDialog target;

  public LyricsDialog_ViewBinding(LyricsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LyricsDialog_ViewBinding(LyricsDialog target, View source) {
    this.target = target;

    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txt_name_song, "field 'txtNameSong'", TextView.class);
    target.txtArtistSong = Utils.findRequiredViewAsType(source, R.id.txt_artist_song, "field 'txtArtistSong'", TextView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imgBackground'", ImageView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background, "field 'relativeBackground'", RelativeLayout.class);
    target.txtLyrics = Utils.findRequiredViewAsType(source, R.id.txt_lyrics, "field 'txtLyrics'", TextView.class);
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'txtDone'", TextView.class);
    // SwipeBackLayout and NestedScrollView are checked against their library types, so a layout
    // using a different view class for these ids fails here.
    target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipeBackLayout, "field 'swipeBackLayout'", SwipeBackLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    LyricsDialog target = this.target;
    // Guards against a repeated unbind by throwing rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNameSong = null;
    target.txtArtistSong = null;
    target.imgBackground = null;
    target.relativeBackground = null;
    target.txtLyrics = null;
    target.txtDone = null;
    target.swipeBackLayout = null;
    target.nestedScrollView = null;
  }
}
