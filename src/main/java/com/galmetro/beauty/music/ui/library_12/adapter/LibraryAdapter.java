/*
 * Renders a mixed list of row objects as three row types: HeaderItem becomes a header (type 0),
 * LabelHolder becomes a clickable label (type 1), and every other object becomes a recent-track
 * tile (type 2). Each type-2 object must be a RecentTrack, because binding casts it. The songs
 * list is not displayed; it is only passed to the playback listener when a tile is tapped. Both
 * listeners must be set before rows are created or clicked.
 */
package com.galmetro.beauty.music.ui.library_12.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.model.HeaderItem;
import com.galmetro.beauty.music.model.LabelHolder;
import com.galmetro.beauty.music.model.RecentTrack;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.ItemClickListener;
import com.galmetro.beauty.music.ui.PlaybackListener;
import com.galmetro.beauty.music.ui.library_12.adapter.viewholder.HeaderViewHolder;
import com.galmetro.beauty.music.ui.library_12.adapter.viewholder.RecentlyViewHolder;
import com.galmetro.beauty.music.ui.library_12.adapter.viewholder.StringViewHolder;

import java.util.ArrayList;

public class LibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Handed to each StringViewHolder when it is constructed. Changing it later does not reach
     * label rows that already exist.
     */
    private ItemClickListener headerListener;
    private PlaybackListener songClickListener;

    private ArrayList<Object> items = new ArrayList<>();
    private ArrayList<Song12> songs = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Each type's cast matches the class test in getItemViewType, so the holder and the item
        // always agree for a given position.
        switch (getItemViewType(position)) {
            case 0:
                ((HeaderViewHolder) viewHolder).bindItem((HeaderItem) items.get(position));
                break;
            case 1:
                ((StringViewHolder) viewHolder).bindItem((LabelHolder) items.get(position));
                break;
            default:
                final RecentTrack track = (RecentTrack) items.get(position);
                RecentlyViewHolder holder = ((RecentlyViewHolder) viewHolder);
                holder.bindItem(track);
                // The click handler captures the position and track from bind time, and it is
                // replaced on every rebind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index into songs is the row position minus 7, which assumes exactly
                        // seven rows come before the first tile. For example, the tile at row 9
                        // plays songs[2].
                        songClickListener.onPlaySongs(track.getSong(), position - 7,
                                "TYPE_SONG_RECENTLY_ADD", -1, songs);
                    }
                });
                break;
        }
    }

    public void setHeaderListener(ItemClickListener headerListener) {
        this.headerListener = headerListener;
    }

    public void setSongClickListener(PlaybackListener listener) {
        songClickListener = listener;
    }

    /**
     * Clears both lists and copies the new contents in, so the adapter never holds the caller's
     * lists. A single notifyDataSetChanged then redraws every row.
     */
    public void setData(ArrayList<Object> items, ArrayList<Song12> songs) {
        this.items.clear();
        this.songs.clear();
        this.songs.addAll(songs);
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The class tests run in order. Anything that is neither a HeaderItem nor a LabelHolder is
     * reported as type 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof HeaderItem) {
            return 0;
        } else if (items.get(position) instanceof LabelHolder) {
            return 1;
        }
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // Each view type inflates its own layout. The viewType values must match those returned by
        // getItemViewType.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_12, parent, false);
                return new HeaderViewHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_12, parent, false);
                return new StringViewHolder(view, headerListener);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_12, parent, false);
                return new RecentlyViewHolder(view);
        }

        return null;
    }
}
