/*
 * Holds one artist row: initView connects the image, name and divider fields to the row's views,
 * and bind fills them for one Artist, styling the name and divider through the shared ThemeHelper
 * instance.
 */
package com.galmetro.beauty.music.ui.container_12.artist.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.model.Artist;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.BaseViewHolder;
import com.galmetro.beauty.music.utils.ImageLoader;

public class ArtistViewHolder extends BaseViewHolder<Artist> {

	@BindView(R.id.img_artists)
	RoundedImageView circleImageView;
	@BindView(R.id.txt_name_artist)
	TextView txtNameArtist;
	@BindView(R.id.view)
	View viewLine;

	public ArtistViewHolder(View view) {
		super(view);
	}

	/**
	 * Theme colours are applied again on every bind; the artwork is loaded from the artist's URL,
	 * with the name passed alongside and an error drawable as the fallback.
	 */
	public void bind(Artist artist) {
		ThemeHelper.getInstance().applyTextColor(txtNameArtist);
		ThemeHelper.getInstance().applySurfaceBackground(viewLine);
		ImageLoader.loadImage(itemView.getContext(),
				artist.getArtworkUrl(),
				artist.getName(), circleImageView, R.drawable.ic_error_artist_12);
		txtNameArtist.setText(artist.getName());
	}

	@Override
	public void initView() {
		ButterKnife.bind(this, itemView);
	}

}
