/*
 * Shows albums as grid cells, copying any list given to setAlbums into the adapter's own list and
 * re-sorting that copy in place by title or artist on request. onCreateViewHolder inflates
 * item_album_12 into an AlbumViewHolder, and onBindViewHolder fills it and attaches click and
 * long-click handlers that report the album and its position to the listener set through
 * setListener. The mode given to the constructor is passed unchanged as the tabLib argument of
 * every item click. Each change to the list ends with notifyDataSetChanged, so every visible cell
 * is bound again.
 */
package com.galmetro.beauty.music.ui.container_12.album;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.model.Album;
import com.galmetro.beauty.music.ui.container_12.album.viewholder.AlbumViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AlbumAdapter extends RecyclerView.Adapter {
    /**
     * This list belongs to the adapter: setAlbums and sortAlbums change it in place, so the list a
     * caller passed in keeps its own order.
     */
    private ArrayList<Album> albums = new ArrayList<>();
    private AlbumClickListener listener;

    public interface AlbumClickListener {
        /**
         * tabLib receives the adapter's constructor mode, the same value for every item.
         */
        void onItemClick(Album album, int position, int tabLib);
        void onItemLongClick(Album album, int position);
    }

    private int mode;

    public AlbumAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlbumViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAlbumViewHolder((AlbumViewHolder) holder, position);
    }

    public AlbumViewHolder createAlbumViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_12, parent, false);
        return new AlbumViewHolder(v);
    }

    public void setListener(AlbumClickListener listener) {
        this.listener = listener;
    }

    /**
     * Handlers are replaced on every bind, so a recycled holder reports the album it currently
     * shows. The position is the one captured here and is refreshed only when the item is bound
     * again, as after notifyDataSetChanged.
     */
    public void bindAlbumViewHolder(AlbumViewHolder holder, final int position) {
        Album album = albums.get(position);
        holder.bindData(album);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(album, position, mode);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(album, position);
                // Returning true consumes the long press, so no regular click follows on release.
                return true;
            }
        });
    }

    public void setAlbums(ArrayList<Album> albums) {
        // A null list is ignored and the current items stay, while an empty list clears the grid.
        if (albums != null) {
            this.albums.clear();
            this.albums.addAll(albums);
            notifyDataSetChanged();
        }
    }

    /**
     * sortid 0 sorts by title, 1 by artist, and any other value falls back to title. Comparison
     * ignores case, so "abba" and "ABBA" compare equal, and because Collections.sort is stable
     * they keep their previous relative order.
     */
    public void sortAlbums(int sortid) {
        Comparator comparator;
        switch (sortid) {
            case 0:
                comparator = new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareTitles((Album) o1, (Album) o2);
                    }
                    int compareTitles(Album results1, Album results2) {
                        return results1.getTitle().compareToIgnoreCase(results2.getTitle());
                    }
                };
                break;
            case 1:
                comparator = new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareArtists((Album) o1, (Album) o2);
                    }
                    int compareArtists(Album results1, Album results2) {
                        return results1.getArtist().compareToIgnoreCase(results2.getArtist());
                    }
                };
                break;
            default:
                comparator = new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareTitles((Album) o1, (Album) o2);
                    }
                    int compareTitles(Album results1, Album results2) {
                        return results1.getTitle().compareToIgnoreCase(results2.getTitle());
                    }
                };
                break;
        }
        // Only the adapter's own copy is reordered, so any list passed to setAlbums keeps its
        // order.
        Collections.sort(albums, comparator);
        notifyDataSetChanged();
    }

}
