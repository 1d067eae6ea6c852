/*
 * Binds one queue song to a row layout: artwork, title and artist name, with the theme's text and
 * surface colours applied once when the holder is created. It also takes part in drag handling.
 * onItemSelected highlights the row, and onItemClear removes the highlight and tells the
 * DragListener that the drag has ended.
 */
package com.galmetro.beauty.music.ui.play_12.queue.holder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.utils.ImageLoader;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.touch.ItemTouchViewHolder;

/**
 * Row holder for one queue song. The row is highlighted while a drag is selected and the highlight
 * is cleared when the drag ends, through ItemTouchViewHolder.
 */
public class QueueSongViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
    public ImageView imgSong;
    public TextView txtName;
    private ImageView imgRemove;
    public View viewItem;
    public TextView txtArtist;
    private ImageView imgDrag;
    /**
     * Set through setDragListener, and replaced on every rebind by the adapter.
     */
    private DragListener dragListener;

    /**
     * The views are looked up once per holder, and the theme colours are applied here rather than
     * in bind, so a reused holder keeps them.
     */
    public QueueSongViewHolder(View itemView) {
        super(itemView);
        imgSong = itemView.findViewById(R.id.img_song);
        imgRemove = itemView.findViewById(R.id.img_remove_song);
        imgDrag = itemView.findViewById(R.id.img_drag);
        txtName = itemView.findViewById(R.id.txt_name);
        txtArtist = itemView.findViewById(R.id.txt_artist);
        viewItem = itemView.findViewById(R.id.view);
        // The remove icon is always hidden in this row, so the drag handle is its only action
        // icon.
        imgRemove.setVisibility(View.GONE);

        ThemeHelper.getInstance().applyTextColor(txtName);
        ThemeHelper.getInstance().applySurfaceBackground(viewItem);
    }

    /**
     * Artwork that is missing or fails to load shows ic_error_song_12 through
     * ImageLoader.loadImage.
     */
    public void bind(Song12 song) {
        ImageLoader.loadImage(itemView.getContext(), song.getArtwork_url(), song.getArtistSong(), imgSong, R.drawable.ic_error_song_12);
        txtName.setText(song.getTitle());
        // The uploader's username wins only when both user and username are non-null. Otherwise
        // getArtistSong() is shown.
        if (song.user != null && song.user.username != null)
            txtArtist.setText(song.user.username);
        else txtArtist.setText(song.getArtistSong());
        txtName.setText(song.getTitle());
    }


    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }
    @Override
    public void onItemClear() {
        // A transparent background undoes the LTGRAY highlight set in onItemSelected.
        itemView.setBackgroundColor(Color.TRANSPARENT);
        // setDragListener must have been called before a drag ends, or this throws
        // NullPointerException.
        dragListener.onDragEnded();
    }

    @Override
    public void onItemSelected() {
        // Stays light grey until onItemClear resets it.
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    /**
     * This is the handle view that callers can attach a touch listener to in order to start a
     * drag.
     */
    public ImageView getDragHandle() {
        return imgDrag;
    }

    /**
     * Notified when a drag ends, once per finished drag on a row.
     */
    public interface DragListener {
        void onDragEnded();
    }
}
