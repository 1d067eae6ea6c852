/*
 * Fills a recent-track tile from the RecentTrack's song: the title, the artwork and the artist
 * line. Songs with a user object and songs without one take different sources for the artist name
 * and artwork.
 */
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

    public void bindItem(RecentTrack track) {
        Song12 song = track.getSong();
        txtNameAlbum.setText(song.getTitle());
        // A song with a user gets a non-empty artwork URL rewritten: each "large" in the URL
        // becomes "t500x500", so "a-large.jpg" turns into "a-t500x500.jpg". If that image fails,
        // the large song fallback drawable is shown.
        if (song.user != null) {
            if (song.getArtwork_url() != null && !song.getArtwork_url().isEmpty()) {
                String url = song.getArtwork_url().replace("large", "t500x500");
                ImageLoader.loadImage(itemView.getContext(), url, song.getArtistSong(), imgAlbum, R.drawable.ic_error_song_large_12);
            } else {
                // An empty or null artwork URL is passed through unchanged, with the album
                // fallback drawable.
                ImageLoader.loadImage(itemView.getContext(), song.getArtwork_url(), song.getArtistSong(), imgAlbum, R.drawable.ic_error_album_12);
            }
            // Uses the user's username when it is present, otherwise the string resource for an
            // unknown artist.
            if (song.user.username != null) {
                txtArtist.setText(song.user.username);
            } else {
                txtArtist.setText(itemView.getResources().getString(R.string.unknow));
            }
        } else {
            // Without a user object, both the artist text and the artwork URL come straight from
            // the song's own fields.
            txtArtist.setText(song.getArtistSong());
            ImageLoader.loadImage(itemView.getContext(), song.getArtwork_url(), song.getArtistSong(), imgAlbum, R.drawable.ic_error_album_12);
        }
        // Only the title is themed here, so the artist text keeps the colour from the layout.
        ThemeHelper.getInstance().applyTextColor(txtNameAlbum);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, itemView);
    }
}
