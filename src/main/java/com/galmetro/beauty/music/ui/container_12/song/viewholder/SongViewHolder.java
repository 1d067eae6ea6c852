/*
 * Song row holder that shows a Song12's artwork, title and artist, tinting the title and divider
 * with the current theme when built. bindSong fills the row for one song.
 */
package com.galmetro.beauty.music.ui.container_12.song.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.BaseViewHolder;
import com.galmetro.beauty.music.utils.ImageLoader;

public class SongViewHolder extends BaseViewHolder<Song12> {
    @BindView(R.id.img_song)
    ImageView imageSong;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_artist)
    TextView txtArtist;
    @BindView(R.id.view)
    View line;

    /**
     * The theme calls use txtName and line, so those fields must already be bound when the base
     * constructor returns.
     */
    public SongViewHolder(View itemView) {
        super(itemView);

        //set color

        ThemeHelper.getInstance().applyTextColor(txtName);
        ThemeHelper.getInstance().applySurfaceBackground(line);

    }

    @Override
    public void initView() {
        ButterKnife.bind(this, itemView);

    }

    public void bindSong(Song12 song) {
        ImageLoader.loadImage(itemView.getContext(), song.getArtwork_url(), song.getArtistSong(), imageSong, R.drawable.ic_error_song_12);

        txtName.setText(song.getTitle());


        // A set user username wins; with a null user or username, getArtistSong is shown instead.
        if (song.user != null && song.user.username != null) {
            txtArtist.setText(song.user.username);
        } else {
            txtArtist.setText(song.getArtistSong());
        }

    }
}
