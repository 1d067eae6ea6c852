/*
 * Holds the views of one song row, styles them from the current theme once when the holder is
 * created, and writes the song title on each bind. The row number is set by the adapter through
 * getTxtNumber.
 */
package com.galmetro.beauty.music.ui.detail_12.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.BaseViewHolder;

public class DetailSongViewHolder extends BaseViewHolder<Song12> {

  @BindView(R.id.txt_number)
  TextView txtNumber;
  @BindView(R.id.txt_name_artist)
  TextView txtNameArtist;
  @BindView(R.id.view)
  View view;

  public DetailSongViewHolder(View itemView) {
    super(itemView);
    // Styling runs once per holder, not per bind, because the colours do not depend on the song
    // shown.
    ThemeHelper.getInstance().applyTextColor(txtNameArtist);
    ThemeHelper.getInstance().applySurfaceBackground(view);
  }

  public void bindSong(final Song12 song) {
    // Only the title is written; the row shows no other field of the song.
    txtNameArtist.setText(song.getTitle());
  }

  @Override
  public void initView() {
    // Fills the three annotated fields from itemView. The constructor's styling calls use those
    // fields.
    ButterKnife.bind(this, itemView);
  }

  public TextView getTxtNumber() {
    return txtNumber;
  }
}
