/*
 * Label row that shows a LabelHolder's text and reports a tap to its ItemClickListener with the
 * row's current adapter position. LibraryFragment.onItemClick turns that position into a section
 * screen.
 */
package com.galmetro.beauty.music.ui.library_12.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.model.LabelHolder;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.BaseViewHolder;
import com.galmetro.beauty.music.ui.ItemClickListener;

public class StringViewHolder extends BaseViewHolder<LabelHolder> {

    @BindView(R.id.txt_name_library)
    TextView txtNameLibrary;
    @BindView(R.id.line_library)
    View viewLine;

    public StringViewHolder(View itemView, final ItemClickListener listener) {
        super(itemView, listener);
        // The theme is applied once when the holder is constructed, not on each bind. The label
        // text takes the theme's stroke colour.
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getStrokeColor(), new TextView[]{txtNameLibrary});
        ThemeHelper.getInstance().applySurfaceBackground(viewLine);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens, so it reflects changes to the
                // data since binding. It is -1 while a layout pass is pending.
                listener.onItemClick(getAdapterPosition());
            }
        });
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, itemView);
    }

    public void bindItem(LabelHolder label) {
        txtNameLibrary.setText(label.getLabel());
    }
}
