/*
 * Declares a lyrics dialog with ButterKnife-annotated fields for the song name, artist,
 * background, lyrics text, done button, swipe layout and scroll view. It dismisses itself when a
 * swipe-back gesture completes or when its click handler runs. onCreate gives the window a
 * transparent background, full width and content height.
 */
package com.galmetro.beauty.music.ui.play_12.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gw.swipeback.SwipeBackLayout;
import com.galmetro.beauty.music.R;

public class LyricsDialog extends Dialog implements View.OnClickListener, SwipeBackLayout.OnSwipeBackListener {
    @BindView(R.id.txt_name_song)
    TextView txtNameSong;
    @BindView(R.id.txt_artist_song)
    TextView txtArtistSong;
    @BindView(R.id.image_background)
    ImageView imgBackground;
    @BindView(R.id.relative_background)
    RelativeLayout relativeBackground;
    @BindView(R.id.txt_lyrics)
    TextView txtLyrics;
    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.swipeBackLayout)
    SwipeBackLayout swipeBackLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;


    /**
     * Nothing happens while the view is being dragged; only the end of the swipe matters.
     */
    @Override
    public void onViewPositionChanged(View decorView, float fractionAnchor, float fractionScreen) {

    }

    @Override
    public void onViewSwipeFinished(View decorView, boolean isFinish) {
        // If the swipe did not complete, the dialog stays open.
        if (isFinish) {
            dismiss();
        }
    }


    @Override
    public void onClick(View view) {
        // Every click routed here closes the dialog, whichever view was tapped.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Being protected, only classes in this package or subclasses can create this dialog.
     */
    protected LyricsDialog(Context context) {
        super(context);
    }
}
