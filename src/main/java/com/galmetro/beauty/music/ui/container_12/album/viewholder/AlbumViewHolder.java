/*
 * Holds one album cell: initView binds the image and two text views through ButterKnife, and
 * bindData fills them from an Album. The cover is loaded from the album's art path, with the
 * artist also passed to the loader and ic_error_album_12 as the fallback image.
 */
package com.galmetro.beauty.music.ui.container_12.album.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.model.Album;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.BaseViewHolder;
import com.galmetro.beauty.music.utils.ImageLoader;
import com.galmetro.beauty.music.widget.SquareImageView;

public class AlbumViewHolder extends BaseViewHolder<Album> {
    @BindView(R.id.img_album)
    SquareImageView imgAlbum;
    @BindView(R.id.txt_name_album)
    TextView txtName;
    @BindView(R.id.txt_artist_album)
    TextView txtArtist;

    public AlbumViewHolder(View v) {
        super(v);
    }

    public void bindData(Album data) {
        // The name colour is set again on each bind because holders are reused for different
        // albums.
        ThemeHelper.getInstance().applyTextColor(txtName);
        ImageLoader.loadImage(itemView.getContext(), data.getArtPath(), data.getArtist(), imgAlbum, R.drawable.ic_error_album_12);
        txtName.setText(data.getTitle());
        txtArtist.setText(data.getArtist());
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, itemView);
    }
}
