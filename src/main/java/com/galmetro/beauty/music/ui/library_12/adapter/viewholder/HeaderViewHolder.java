/*
 * Binds a HeaderItem to a header row: it sets the title, sets the text size in pixels, applies
 * theme colours, and shows or hides the separator view.
 */
package com.galmetro.beauty.music.ui.library_12.adapter.viewholder;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.model.HeaderItem;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.BaseViewHolder;

public class HeaderViewHolder extends BaseViewHolder<HeaderItem> {

    @BindView(R.id.txt_header)
    TextView txtHeader;
    @BindView(R.id.view)
    View view;

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }

    public void bindItem(HeaderItem item) {
        txtHeader.setText(item.getTitle());
        // COMPLEX_UNIT_PX applies the size as raw pixels, so getTextSize must already return
        // pixels, not sp. A value of 36 means 36 px on any screen density.
        txtHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.getTextSize());
        ThemeHelper.getInstance().applyTextColor(txtHeader);
        ThemeHelper.getInstance().applySurfaceBackground(view);
        // When isVisible is false the separator is set to GONE, so it takes no space in the
        // layout.
        if (item.isVisible()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, itemView);
    }
}
