/*
 * Binds one recent-search row: it themes the row's divider and name text once when the holder is
 * created, and on each bind it shows the entry's key with the detail image hidden.
 */
package com.galmetro.beauty.music.ui.search_12.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.model.RecentEntry;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.widget.AppleTextView;

public class RecentViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.txt_name_library) AppleTextView txtNameLibrary;
  @BindView(R.id.img_detail) ImageView imgDetail;
  @BindView(R.id.line_library) View viewLine;

  public RecentViewHolder(View itemView) {
    super(itemView);
    // Binding must come first, since the theme calls below use the bound views.
    ButterKnife.bind(this, itemView);
    ThemeHelper.getInstance().applySurfaceBackground(viewLine);
    ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getStrokeColor(),
        new TextView[]{txtNameLibrary});
  }

  public void setItem(RecentEntry recentEntry) {
    imgDetail.setVisibility(View.GONE);
    txtNameLibrary.setText(recentEntry.getKey());
  }
}
