/*
 * Holds one playlist row. The constructor binds the row's views and applies the theme's text
 * colour, surface colour and icon tint once, so a recycled row only needs bind to show another
 * playlist.
 */
package com.galmetro.beauty.music.ui.playlist_12.home.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.model.Playlist;
import com.galmetro.beauty.music.theme.ThemeHelper;

public class PlaylistViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_playlist)
    ImageView imageSong;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.img_detail)
    ImageView imgMorePlayList;
    @BindView(R.id.view)
    View view;

    public PlaylistViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ThemeHelper.getInstance().applyTextColor(txtName);
        ThemeHelper.getInstance().applySurfaceBackground(view);
        ThemeHelper.getInstance().setImageTint(imgMorePlayList, R.drawable.ic_more_horiz_12);
    }

    /**
     * The playlist key is loaded as the cover image. It is the same value the new-playlist screen
     * saves as its image path. A failed load shows the large error drawable, and the image is
     * decoded at 200 by 200.
     */
    public void bind(Playlist playlist) {
        Glide.with(itemView.getContext())
                .load(playlist.getKey())
                .error(R.drawable.ic_error_song_large_12)
                .override(200, 200)
                .into(imageSong);
        txtName.setText(playlist.getName());
    }

    public ImageView getImgMorePlayList() {
        return imgMorePlayList;
    }
}
