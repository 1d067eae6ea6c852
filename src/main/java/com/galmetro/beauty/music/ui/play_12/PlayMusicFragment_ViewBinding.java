/*
 * Wires every view field of PlayMusicFragment to its layout id in one constructor pass, and unbind
 * sets them all back to null. The constructor and unbind must list the same fields, or a view
 * stays referenced after unbinding. Binding and unbinding happen once each per instance: a second
 * unbind throws, and a new binding is made for each new layout.
 */
package com.galmetro.beauty.music.ui.play_12;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gw.swipeback.SwipeBackLayout;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.widget.SquareImageView;
import com.galmetro.beauty.music.widget.SquareLinearView;

/**
 * Fills the fragment's @BindView fields when its layout is bound. Each lookup throws if the id is
 * missing or the view has another type, and the message names the field.
 */
public class PlayMusicFragment_ViewBinding implements Unbinder {
    private PlayMusicFragment target;

    /**
     * The lookups run in order, so if one throws, the fields above it are already set and those
     * below it stay null.
     */
    public PlayMusicFragment_ViewBinding(PlayMusicFragment target, View source) {
        this.target = target;
        // The fragment's fields are written directly, so they must not be private in
        // PlayMusicFragment.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.main_app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipeBackLayout, "field 'swipeBackLayout'", SwipeBackLayout.class);
        // Bound as a RelativeLayout under the id dmm.
        target.dmm = Utils.findRequiredViewAsType(source, R.id.dmm, "field 'dmm'", RelativeLayout.class);
        // Must be a SquareImageView in the layout, not just an ImageView, or this lookup throws.
        target.imgSong = Utils.findRequiredViewAsType(source, R.id.img_song, "field 'imgSong'", SquareImageView.class);
        target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txt_name_song, "field 'txtNameSong'", TextView.class);
        target.txtArtistSong = Utils.findRequiredViewAsType(source, R.id.txt_artist_song, "field 'txtArtistSong'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        // The playback bar and the volume bar sb_vol are both plain SeekBars and are told apart
        // only by id.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
        target.sbVol = Utils.findRequiredViewAsType(source, R.id.sb_vol, "field 'sbVol'", SeekBar.class);
        target.txtTimeBegin = Utils.findRequiredViewAsType(source, R.id.txt_time_begin, "field 'txtTimeBegin'", TextView.class);
        target.txtTimeEnd = Utils.findRequiredViewAsType(source, R.id.txt_time_end, "field 'txtTimeEnd'", TextView.class);
        target.imgShuffle = Utils.findRequiredViewAsType(source, R.id.img_shuffle, "field 'imgShuffle'", ImageView.class);
        // The field names differ from the ids here (imgBackSong is im_pre, imgPlaySong is im_play,
        // imgNextSong is im_next). The error message names the field, not the id.
        target.imgBackSong = Utils.findRequiredViewAsType(source, R.id.im_pre, "field 'imgBackSong'", ImageView.class);
        target.imgPlaySong = Utils.findRequiredViewAsType(source, R.id.im_play, "field 'imgPlaySong'", ImageView.class);
        target.imgNextSong = Utils.findRequiredViewAsType(source, R.id.im_next, "field 'imgNextSong'", ImageView.class);
        target.imgRepeat = Utils.findRequiredViewAsType(source, R.id.img_repeat, "field 'imgRepeat'", ImageView.class);
        // view1 to view4 use the untyped lookup, so any View subclass is accepted under these ids.
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
        target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
        target.txtTitleLyrics = Utils.findRequiredViewAsType(source, R.id.txt_title_lyrics, "field 'txtTitleLyrics'", TextView.class);
        target.imgMorePlay = Utils.findRequiredViewAsType(source, R.id.img_more_play, "field 'imgMorePlay'", ImageView.class);
        target.recyclerPlaying = Utils.findRequiredViewAsType(source, R.id.recycler_playing, "field 'recyclerPlaying'", RecyclerView.class);
        target.relativeLyrics = Utils.findRequiredViewAsType(source, R.id.relative_lyrics, "field 'relativeLyrics'", RelativeLayout.class);
        target.linearShuffle = Utils.findRequiredViewAsType(source, R.id.linear_shuffle, "field 'linearShuffle'", LinearLayout.class);
        target.linearRepeat = Utils.findRequiredViewAsType(source, R.id.linear_repeat, "field 'linearRepeat'", LinearLayout.class);
        target.relativeGrayBackGround = Utils.findRequiredViewAsType(source, R.id.relative_gray_background, "field 'relativeGrayBackGround'", RelativeLayout.class);
        // Must be the library's ExpandableTextView, not a plain TextView, or the lookup throws.
        target.txtBodyLyrics = Utils.findRequiredViewAsType(source, R.id.txt_lyrics, "field 'txtBodyLyrics'", ExpandableTextView.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background, "field 'relativeBackground'", RelativeLayout.class);
        target.linearSoundCloud = Utils.findRequiredViewAsType(source, R.id.linear_sound_cloud, "field 'linearSoundCloud'", LinearLayout.class);
        // The field txtTitleUpNext is bound to the id title_2.
        target.txtTitleUpNext = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'txtTitleUpNext'", TextView.class);
        target.txtShowLyrics = Utils.findRequiredViewAsType(source, R.id.txt_show_lyrics, "field 'txtShowLyrics'", TextView.class);
        target.txtRepeat = Utils.findRequiredViewAsType(source, R.id.txt_repeat, "field 'txtRepeat'", TextView.class);
        target.txtShuffle = Utils.findRequiredViewAsType(source, R.id.txt_shuffle, "field 'txtShuffle'", TextView.class);
        // Holds a SquareLinearView despite its name, so the layout must use that widget under
        // relative_ads.
        target.relativeAds = Utils.findRequiredViewAsType(source, R.id.relative_ads, "field 'relativeAds'", SquareLinearView.class);
        target.imgTouchDrop = Utils.findRequiredViewAsType(source, R.id.img_touch_drop, "field 'imgTouchDrop'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Read into a local first, so that this.target can be cleared before the fields are.
        PlayMusicFragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, in the same order. A field added to
        // one list must be added to the other.
        target.container = null;
        target.appBarLayout = null;
        target.collapsingToolbarLayout = null;
        target.swipeBackLayout = null;
        target.dmm = null;
        target.imgSong = null;
        target.txtNameSong = null;
        target.txtArtistSong = null;
        target.cardView = null;
        target.seekBar = null;
        target.sbVol = null;
        target.txtTimeBegin = null;
        target.txtTimeEnd = null;
        target.imgShuffle = null;
        target.imgBackSong = null;
        target.imgPlaySong = null;
        target.imgNextSong = null;
        target.imgRepeat = null;
        target.view1 = null;
        target.view2 = null;
        target.view3 = null;
        target.view4 = null;
        target.txtTitleLyrics = null;
        target.imgMorePlay = null;
        target.recyclerPlaying = null;
        target.relativeLyrics = null;
        target.linearShuffle = null;
        target.linearRepeat = null;
        target.relativeGrayBackGround = null;
        target.txtBodyLyrics = null;
        target.relativeBackground = null;
        target.linearSoundCloud = null;
        target.txtTitleUpNext = null;
        target.txtShowLyrics = null;
        target.txtRepeat = null;
        target.txtShuffle = null;
        target.relativeAds = null;
        target.imgTouchDrop = null;
    }
}
