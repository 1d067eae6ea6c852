/*
 * Shows the player's queue as draggable rows and keeps its own copy of the songs. The drag
 * handle's touch starts a drag through DragStartListener. Drag moves and swipes are passed on to
 * PlaylistAdapterListener and change nothing here, until the owner calls moveItem or removeItem. A
 * tap hands the tapped song, its row index and a copy of the list to PlaybackListener.
 */
package com.galmetro.beauty.music.ui.play_12.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.PlaybackListener;
import com.galmetro.beauty.music.ui.play_12.queue.holder.QueueSongViewHolder;
import com.galmetro.beauty.music.ui.touch.DragStartListener;
import com.galmetro.beauty.music.ui.touch.ItemTouchListener;

import java.util.ArrayList;

/**
 * The player's Up Next list. Rows sit at the same indices as the service queue, so a row position
 * is a queue index. Moves and swipes only go to the PlaylistAdapterListener, which changes the
 * service queue and then calls moveItem or removeItem here.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<QueueSongViewHolder> implements ItemTouchListener {

    /**
     * Owned by the adapter. Only setPlaylist, moveItem and removeItem change it.
     */
    private final ArrayList<Song12> songs = new ArrayList<>();
    private final DragStartListener dragStartListener;
    private final QueueSongViewHolder.DragListener dragListener;
    /**
     * Must be set before the first drag or swipe, because onItemMove and onItemSwipe call it
     * without a null check.
     */
    private PlaylistAdapterListener listener;
    /**
     * Must be set before a row is tapped, because the click handler calls it without a null check.
     */
    private PlaybackListener playbackListener;

    public interface PlaylistAdapterListener {
        /**
         * Receives the drag positions as the touch helper reports them.
         */
        void onItemMoved(int fromPosition, int toPosition);

        void onItemDismissed(int position);
    }

    /**
     * dragListener is handed to every bound row, so each row can report the end of a drag.
     */
    public PlaylistAdapter(DragStartListener dragStartListener, QueueSongViewHolder.DragListener dragListener) {
        this.dragStartListener = dragStartListener;
        this.dragListener = dragListener;
    }

    public void setListener(PlaylistAdapterListener listener) {
        this.listener = listener;
    }

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    /**
     * Keeps a copy, because the owner moves and removes items in the given list itself.
     */
    public void setPlaylist(ArrayList<Song12> playlist) {
        songs.clear();
        songs.addAll(playlist);
        notifyDataSetChanged();
    }

    public void moveItem(int fromPosition, int toPosition) {
        // Removes and then inserts at toPosition. Example: [A,B,C] with a move from 0 to 2 removes
        // A to give [B,C], then inserts it at index 2 to give [B,C,A]. Positions outside the list
        // throw IndexOutOfBoundsException.
        songs.add(toPosition, songs.remove(fromPosition));
        // Reports a move rather than a full change, so the RecyclerView animates the row in place.
        notifyItemMoved(fromPosition, toPosition);
    }

    public void removeItem(int position) {
        songs.remove(position);
        // Must match the index removed from the service queue, or rows and queue indices fall out
        // of step.
        notifyItemRemoved(position);
    }

    public void refreshList() {
        // Rebinds every row without changing the list, for example after the theme or the playing
        // song changes.
        notifyDataSetChanged();
    }

    @Override
    public QueueSongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_drag_move_12, parent, false);
        return new QueueSongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final QueueSongViewHolder holder, int position) {
        // The drag listener is set again on every bind, because holders are reused across rows.
        holder.bind(songs.get(position));
        holder.setDragListener(dragListener);
        // Touching the handle starts a drag at once.
        holder.getDragHandle().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN starts the drag, and returning false leaves the event to the
                // other touch handling.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    dragStartListener.onStartDrag(holder);
                }
                return false;
            }
        });
        // A tap plays that song in the current queue: TYPE_NOT_CHANGE_SONG keeps the queue and the
        // position becomes ServiceMedia12.currentIndex. A copy is passed in case the queue is
        // replaced, so the service never shares this adapter's list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time rather than taken from onBindViewHolder, because moves and
                // removals shift rows after they are bound.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    playbackListener.onPlaySongs(songs.get(position), position, "TYPE_NOT_CHANGE_SONG", -1, new ArrayList<>(songs));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onItemMove(int fromPosition, int targetPosition) {
        // The list is not changed here. The owner must call moveItem back, or the row snaps back
        // on the next rebind.
        listener.onItemMoved(fromPosition, targetPosition);
    }

    @Override
    public void onItemSwipe(int position) {
        // As with moves, the row stays until the owner calls removeItem.
        listener.onItemDismissed(position);
    }
}
