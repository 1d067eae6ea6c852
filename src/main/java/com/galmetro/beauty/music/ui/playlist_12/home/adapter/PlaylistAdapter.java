/*
 * Backs the playlist RecyclerView with its own copy of the playlists, binding each row through
 * PlaylistViewHolder. Row taps and the row's more button are forwarded to a Listener, and the row
 * tap is routed by the listener's mode field. sortPlaylists reorders the copy in place and rebinds
 * all rows, which also renews the positions held by the click handlers.
 */
package com.galmetro.beauty.music.ui.playlist_12.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.model.Playlist;
import com.galmetro.beauty.music.ui.playlist_12.home.PlayListFragment;
import com.galmetro.beauty.music.ui.playlist_12.home.adapter.viewholder.PlaylistViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PlaylistAdapter extends RecyclerView.Adapter {
    /**
     * Never null; setPlaylists copies into it, so later changes to the caller's list do not reach
     * the adapter.
     */
    private ArrayList<Playlist> playlists = new ArrayList<>();
    private Listener listener;

    /**
     * Implemented by PlayListFragment; bindPlaylist casts the listener to that class to read its
     * mode.
     */
    public interface Listener {
        void onPlaylistMenuClick(Playlist playlist);

        void onPlaylistClick(Playlist playlist, int position);

        void onPlaylistOpen(String playlistId);
    }

    @Override
    public int getItemCount() {
        return this.playlists.size();
    }

    /**
     * Every row uses the same item_playlist_12 layout; viewType does not change it.
     */
    public PlaylistViewHolder createPlaylistViewHolder(ViewGroup viewGroup, int viewType) {
        return new PlaylistViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_playlist_12, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPlaylist((PlaylistViewHolder) holder, position);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * position is taken at bind time. The full rebind after every change keeps it matching
     * playlists. listener must be set before any click.
     */
    public void bindPlaylist(PlaylistViewHolder playlistViewHolder, final int position) {
        playlistViewHolder.bind(playlists.get(position));
        playlistViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 1 opens the playlist, otherwise the playlist is picked as a target
                if (((PlayListFragment) listener).mode == 1) {
                    listener.onPlaylistClick(playlists.get(position), position);
                } else {
                    listener.onPlaylistOpen(playlists.get(position).getId());
                }
            }
        });
        // The more button opens the menu whatever the mode.
        playlistViewHolder.getImgMorePlayList().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPlaylistMenuClick(playlists.get(position));
            }
        });
    }

    /**
     * A null list is ignored and keeps the current rows; an empty list clears them.
     */
    public void setPlaylists(ArrayList<Playlist> arrayList) {
        if (arrayList != null) {
            playlists.clear();
            playlists.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createPlaylistViewHolder(viewGroup, viewType);
    }

    /**
     * Order 1 sorts ids descending as strings, so ids "9" and "10" come out 9 then 10; 0 and every
     * other value sort by name ignoring case, so ABA, abc, Abd.
     */
    public void sortPlaylists(int sortOrder) {
        Comparator comparator;
        switch (sortOrder) {
            case 0:
                comparator = new Comparator<Playlist>() {
                    public int compareByName(Playlist playlist, Playlist playlist2) {
                        return playlist.getName().compareToIgnoreCase(playlist2.getName());
                    }

                    @Override
                    public int compare(Playlist playlist, Playlist playlist2) {
                        return compareByName(playlist, playlist2);
                    }
                };
                break;
            case 1:
                comparator = new Comparator<Playlist>() {
                    public int compareById(Playlist playlist, Playlist playlist2) {
                        return playlist2.getId().compareTo(playlist.getId());
                    }

                    @Override
                    public int compare(Playlist playlist, Playlist playlist2) {
                        return compareById(playlist, playlist2);
                    }
                };
                break;
            default:
                comparator = new Comparator<Playlist>() {
                    public int compareByName(Playlist playlist, Playlist playlist2) {
                        return playlist.getName().compareToIgnoreCase(playlist2.getName());
                    }

                    @Override
                    public int compare(Playlist playlist, Playlist playlist2) {
                        return compareByName(playlist, playlist2);
                    }
                };
                break;
        }
        // Collections.sort is stable, so playlists with equal keys keep their previous relative
        // order; the full notify then rebinds every row.
        Collections.sort(playlists, comparator);
        notifyDataSetChanged();
    }
}
