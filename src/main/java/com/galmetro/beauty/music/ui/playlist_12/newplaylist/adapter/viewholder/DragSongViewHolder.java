/*
 * Holds the views for one reorderable song row: artwork, title, artist, a remove icon and a drag
 * handle, looked up once in the constructor. bind fills them from a Song12, and onItemSelected and
 * onItemClear switch the row background between light grey and transparent. The adapter reaches
 * the two icons through getRemoveView and getDragView to attach its handlers.
 */
package com.galmetro.beauty.music.ui.playlist_12.newplaylist.adapter.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.utils.ImageLoader;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.touch.ItemTouchViewHolder;

public class DragSongViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

    public ImageView imageSong;
    public TextView txtName;
    public TextView txtArtist;
    private ImageView imgRemove;
    private ImageView imgDrag;
    /**
     * Inner surface view that takes the theme's surface background, separate from itemView, whose
     * background the selection methods change.
     */
    public View view;

    public DragSongViewHolder(final View itemView) {
        super(itemView);
        imageSong = itemView.findViewById(R.id.img_song);
        imgRemove = itemView.findViewById(R.id.img_remove_song);
        imgDrag = itemView.findViewById(R.id.img_drag);
        txtName = itemView.findViewById(R.id.txt_name);
        txtArtist = itemView.findViewById(R.id.txt_artist);
        view = itemView.findViewById(R.id.view);
        // Theme colours are applied once here rather than in bind, since they do not depend on the
        // song.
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
        // Prefers the nested user's username when a user is present, else falls back to the song's
        // own artist string.
        txtArtist.setText(song.user != null ? song.user.username : song.getArtistSong());
    }

    @Override
    public void onItemClear() {
        // A transparent background removes the highlight once the drag ends.
        itemView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onItemSelected() {
        // Light grey marks the selected row; onItemClear sets it back to transparent.
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    public ImageView getRemoveView() {
        return imgRemove;
    }

    public ImageView getDragView() {
        return imgDrag;
    }
}
