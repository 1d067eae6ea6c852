/*
 * Lists songs the user can tick for adding to a playlist; a tap flips the song's chosen flag and
 * reports the song and its position to an OnSongClickListener. The adapter keeps its own list,
 * refilled by setSongs, while the chosen state lives on the Song12 objects, so the row holder
 * draws the tick from isChoose.
 */
package com.galmetro.beauty.music.ui.playlist_12.newplaylist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.playlist_12.newplaylist.adapter.viewholder.SongViewAddHolder;

import java.util.ArrayList;

public class PlaylistSongAddAdapter extends RecyclerView.Adapter {


    /**
     * Owned by the adapter: setSongs copies the entries in, so later changes to the caller's list
     * do not alter the rows, though the Song12 objects are shared.
     */
    private ArrayList<Song12> songs = new ArrayList<Song12>();
    private OnSongClickListener listener;

    public interface OnSongClickListener{
        void onSongClick(Song12 song, int position);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public SongViewAddHolder createSongHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View listItem = inflater.inflate(R.layout.item_song_add_12, parent, false);
        return new SongViewAddHolder(listItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SongViewAddHolder currentHolder = (SongViewAddHolder) holder;
        bindSong(currentHolder,position);
    }

    public void setOnSongClickListener(OnSongClickListener listener) {
        this.listener = listener;
    }

    /**
     * The click handler captures position as it was at bind time; each full rebind replaces it
     * with the current one.
     */
    public void bindSong(final SongViewAddHolder holder, final int position) {
        final Song12 item = songs.get(position);
        holder.bind(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag in place, so a chosen song becomes unchosen and the reverse; the
                // full refresh then redraws the tick on every visible row before the listener
                // hears of the tap.
                item.setChoose(item.isChoose()?false:true);
                notifyDataSetChanged();
                listener.onSongClick(item,position);
            }
        });
    }

    public void setSongs(ArrayList<Song12> songs) {
        // A null list is ignored and the current rows stay; an empty list clears them.
        if (songs != null) {
            this.songs.clear();
            this.songs.addAll(songs);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSongHolder(parent, viewType);
    }
}
