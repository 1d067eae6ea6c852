/*
 * Header row holder for Character items whose single title view ButterKnife fills.
 */
package com.galmetro.beauty.music.ui.container_12.song.viewholder;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.ui.BaseViewHolder;

public class HeaderViewHolder extends BaseViewHolder<Character> {

    @BindView(R.id.txt_group)
    TextView txtTitle;

    protected HeaderViewHolder() {
        super(null);
    }

    @Override
    public void initView() {
        // Binds txt_group from itemView, so itemView must be set before this runs.
        ButterKnife.bind(this, itemView);
    }
}
