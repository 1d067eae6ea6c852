/*
 * Holds the views for one selectable song row and draws it from a Song12, showing the add icon
 * only when the song is marked chosen. Its fields are bound from itemView in initView, and the
 * constructor's theming lines rely on txtName and view already being bound by then.
 */
package com.galmetro.beauty.music.ui.playlist_12.newplaylist.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.utils.ImageLoader;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.BaseViewHolder;

public class SongViewAddHolder extends BaseViewHolder<Song12> {

    @BindView(R.id.img_song)
    ImageView imageSong;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_artist)
    TextView txtArtist;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.view)
    View view;

    public SongViewAddHolder(View itemView) {
        super(itemView);
        ThemeHelper.getInstance().applyTextColor(txtName);
        ThemeHelper.getInstance().applySurfaceBackground(view);
    }

    public void bind(Song12 song) {
        ImageLoader.loadImage(itemView.getContext(),
                song.getArtwork_url(),
                song.getArtistSong(),
                imageSong,
                R.drawable.ic_error_song_12);
        txtName.setText(song.getTitle());
        txtArtist.setText(song.getArtistSong());
        // INVISIBLE rather than GONE keeps the icon's space, so row content does not shift as
        // songs are ticked.
        imgAdd.setVisibility(song.isChoose()?View.VISIBLE:View.INVISIBLE);
    }

    @Override
    public void initView() {
        // Binds every annotated field from itemView.
        ButterKnife.bind(this, itemView);
    }
}
