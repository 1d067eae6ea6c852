/*
 * Shows a list of songs, each with a drag handle and a remove button, and forwards reorder, swipe
 * and remove events to a single DragActionListener rather than changing the list itself. The
 * constructor stores the caller's list reference, so whoever handles the listener callbacks must
 * update that same list and notify the adapter. Pressing a row's handle passes its holder to the
 * DragStartListener, while onItemMove and onItemSwipe relay their positions unchanged. setListener
 * must be called before any move, swipe or remove tap reaches the adapter.
 */
package com.galmetro.beauty.music.ui.playlist_12.newplaylist.adapter;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.touch.DragStartListener;
import com.galmetro.beauty.music.ui.touch.ItemTouchListener;
import com.galmetro.beauty.music.ui.playlist_12.newplaylist.adapter.viewholder.DragSongViewHolder;

import java.util.ArrayList;

public class DragSongAdapter extends RecyclerView.Adapter implements ItemTouchListener {

    /**
     * The caller's list, not a copy; getItemCount and bindSong read it directly, so changes to it
     * show in the rows only after a notify call.
     */
    private ArrayList<Song12> songs;
    private DragStartListener dragHelper;
    /**
     * Set through setListener, not the constructor; each callback below dereferences it without a
     * null check.
     */
    private DragActionListener listener;

    /**
     * Receives user actions as adapter positions; the adapter leaves every data change to the
     * implementer.
     */
    public interface DragActionListener {
        void onItemMove(int fromPosition, int toPosition);

        void onItemDismiss(int position);

        void onRemoveClick(int position);
    }

    public DragSongAdapter(ArrayList<Song12> songs, DragStartListener dragHelper) {
        this.songs = songs;
        this.dragHelper = dragHelper;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    /**
     * Inflates the row without attaching it, since RecyclerView attaches the view itself; viewType
     * is ignored because there is one row type.
     */
    public DragSongViewHolder createSongHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View listItem = inflater.inflate(R.layout.item_song_drag_move_12, parent, false);
        return new DragSongViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only makes DragSongViewHolder instances.
        DragSongViewHolder currentHolder = (DragSongViewHolder) holder;
        bindSong(currentHolder, position);
    }


    public void setListener(DragActionListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the holder from the song at position and attaches both handlers again on each bind,
     * replacing those left from the holder's previous song.
     */
    public void bindSong(final DragSongViewHolder holder, final int position) {
        final Song12 item = songs.get(position);
        holder.bind(item);

        holder.getDragView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // start dragging as soon as the handle is pressed
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    dragHelper.onStartDrag(holder);
                }
                // Returning false leaves the event unconsumed, so the handle's other touch
                // handling still runs.
                return false;
            }
        });

        holder.getRemoveView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than captured at bind, so it stays
                // correct after rows have moved.
                listener.onRemoveClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Only relays the move; changing the list and notifying the adapter are the listener's
        // job.
        listener.onItemMove(fromPosition, toPosition);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSongHolder(parent, viewType);
    }

    @Override
    public void onItemSwipe(int position) {
        listener.onItemDismiss(position);
    }
}
