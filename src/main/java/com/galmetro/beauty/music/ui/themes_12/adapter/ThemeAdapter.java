/*
 * Shows a list of MediaItem themes as RecyclerView rows that are inflated from item_theme_12 and
 * filled by ThemeViewHolder. onCreateViewHolder and onBindViewHolder only delegate to
 * createThemeViewHolder and bindTheme. bindTheme fills the row and hooks its clicks to the
 * listener given through setOnItemClickListener. The adapter keeps the very list passed to its
 * constructor, so the caller's list and the adapter share state.
 */
package com.galmetro.beauty.music.ui.themes_12.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.model.MediaItem;
import com.galmetro.beauty.music.ui.themes_12.adapter.viewholder.ThemeViewHolder;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter {

    private ArrayList<MediaItem> themes;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(MediaItem item, int position);
    }

    public ThemeAdapter(ArrayList<MediaItem> themes) {
        this.themes = themes;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public ThemeViewHolder createThemeViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_theme_12, parent, false);
        return new ThemeViewHolder(view);
    }

    /**
     * The row's position is captured when it is bound, so a click reports the position from that
     * holder's latest bind. A listener must be set before any row is tapped, because the click
     * calls it without a null check.
     */
    public void bindTheme(final ThemeViewHolder holder, final int position) {
        final MediaItem theme = themes.get(position);
        holder.bindTheme(theme);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(theme, position);
            }
        });

        // Returning true consumes the long press, so a long press does not also trigger the click
        // listener.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createThemeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // This cast holds because onCreateViewHolder only ever returns a ThemeViewHolder.
        bindTheme((ThemeViewHolder) vh,position);
    }

}
