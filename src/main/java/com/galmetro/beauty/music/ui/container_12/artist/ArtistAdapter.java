/*
 * Lists artists: setArtists copies a given list into the adapter's own list and redraws it,
 * onCreateViewHolder inflates item_artist_12 into an ArtistViewHolder, and onBindViewHolder fills
 * the holder and attaches click and long-click handlers. Both handlers report the artist and its
 * bound position to the listener, and clicks also pass the constructor's mode as tabLib.
 */
package com.galmetro.beauty.music.ui.container_12.artist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.model.Artist;
import com.galmetro.beauty.music.ui.container_12.artist.viewholder.ArtistViewHolder;

import java.util.ArrayList;

public class ArtistAdapter extends RecyclerView.Adapter {
    private ArrayList<Artist> artists = new ArrayList<>();
    /**
     * Public field; setListener assigns this same field.
     */
    public ArtistClickListener listener;
    private int mode;

    public interface ArtistClickListener {
        void onItemClick(Artist artist, int position, int tabLib);
        void onItemLongClick(Artist artist, int position);
    }

    public ArtistAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createArtistViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindArtistViewHolder((ArtistViewHolder) holder, position);
    }

    public ArtistViewHolder createArtistViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artist_12, parent, false);
        return new ArtistViewHolder(v);
    }

    public void setListener(ArtistClickListener listener) {
        this.listener = listener;
    }

    /**
     * The position is captured at bind time; after setArtists, notifyDataSetChanged makes visible
     * items bind again and refreshes it.
     */
    public void bindArtistViewHolder(ArtistViewHolder holder, final int position) {
        final Artist artist = artists.get(position);
        holder.bind(artist);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(artist, position,mode);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(artist, position);
                // Returning true consumes the long press, so no regular click follows on release.
                return true;
            }
        });
    }

    public void setArtists(ArrayList<Artist> artists) {
        // Null keeps the current items, while an empty list clears them.
        if (artists != null) {
            this.artists.clear();
            this.artists.addAll(artists);
            notifyDataSetChanged();
        }
    }

}
