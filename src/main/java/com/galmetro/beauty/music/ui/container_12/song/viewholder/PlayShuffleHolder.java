/*
 * Holds the views of a play-and-shuffle row: two button containers with background layouts, their
 * icons and labels, a title and a divider. Fields stay null until initView binds them from
 * itemView.
 */
package com.galmetro.beauty.music.ui.container_12.song.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.ui.BaseViewHolder;

public class PlayShuffleHolder extends BaseViewHolder {

    @BindView(R.id.linear_play)
    LinearLayout linearPlay;
    @BindView(R.id.linear_shuffle)
    LinearLayout linearShuffle;
    @BindView(R.id.linear_play_back_ground)
    LinearLayout linearPlayBackground;
    @BindView(R.id.linear_shuffle_background)
    LinearLayout linearShuffleBackground;
    @BindView(R.id.txt_title_1)
    TextView txtTitleSong;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.img_shuffle)
    ImageView imgShuffle;
    @BindView(R.id.txt_play)
    TextView txtPlay;
    @BindView(R.id.txt_shuffle)
    TextView txtShuffle;
    @BindView(R.id.view)
    View viewLine;

    protected PlayShuffleHolder() {
        super(null);
    }

    @Override
    public void initView() {
        // Every id here is a required binding, so a layout without one of them makes binding
        // throw.
        ButterKnife.bind(this, itemView);
    }
}
