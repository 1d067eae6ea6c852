package com.galmetro.beauty.music.ui.library_12.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.utils.ImageLoader;
import com.galmetro.beauty.music.model.RecentTrack;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.BaseViewHolder;
import com.galmetro.beauty.music.widget.SquareImageView;

/**
 * Grid cell for a recent track: title, artist and artwork.
 */
public class RecentlyViewHolder extends BaseViewHolder<RecentTrack> {

    @BindView(R.id.img_album)
    SquareImageView imgAlbum;
    @BindView(R.id.txt_name_album)
    TextView txtNameAlbum;
    @BindView(R.id.txt_artist_album)
    TextView txtArtist;

    public RecentlyViewHolder(View itemView) {
        super(itemView);
    }

    public void bindItem(RecentTrack t) {
        Song12 song12 = t.getSong();
        txtNameAlbum.setText(song12.getTitle());
        // With a user, the artwork URL is upgraded and the artist comes from the username. Without
        // one, both come from the song's own artist fields.
        if (song12.user != null) {
            if (song12.getArtwork_url() != null && !song12.getArtwork_url().isEmpty()) {
                // Swaps the size token in the URL, for example "x-large.jpg" becomes
                // "x-t500x500.jpg". Every occurrence of "large" is replaced.
                String lartwork12 = song12.getArtwork_url().replace("large", "t500x500");
                ImageLoader.loadImage(itemView.getContext(), lartwork12, song12.getArtistSong(), imgAlbum, R.drawable.ic_error_song_large_12);
            } else {
                // Reached with a null or empty URL, using the album error image rather than the
                // large-song one.
                ImageLoader.loadImage(itemView.getContext(), song12.getArtwork_url(), song12.getArtistSong(), imgAlbum, R.drawable.ic_error_album_12);
            }
            if (song12.user.username != null) {
                txtArtist.setText(song12.user.username);
            } else {
                // Only a null username shows the unknown placeholder; an empty one is shown as is.
                txtArtist.setText(itemView.getResources().getString(R.string.unknow));
            }
        } else {
            txtArtist.setText(song12.getArtistSong());
            ImageLoader.loadImage(itemView.getContext(), song12.getArtwork_url(), song12.getArtistSong(), imgAlbum, R.drawable.ic_error_album_12);
        }
        // Only the title takes the theme text colour.
        ThemeHelper.getInstance().applyTextColor(txtNameAlbum);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, itemView);
    }
}
