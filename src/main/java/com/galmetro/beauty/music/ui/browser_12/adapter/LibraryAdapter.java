/*
 * Shows LabelHolder rows in a RecyclerView, one StringViewHolder per row, and hands the click
 * listener to each holder as it is created. setItems replaces the whole list and refreshes the
 * view.
 */
package com.galmetro.beauty.music.ui.browser_12.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.model.LabelHolder;
import com.galmetro.beauty.music.ui.ItemClickListener;
import com.galmetro.beauty.music.ui.library_12.adapter.viewholder.StringViewHolder;

import java.util.ArrayList;

public class LibraryAdapter extends RecyclerView.Adapter {

    /**
     * Public so callers can map a clicked position back to its label, as GenresFragment does.
     */
    public ArrayList<LabelHolder> items = new ArrayList<>();

    private ItemClickListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_12, parent, false);
        // The listener is handed over at creation, so holders created before setListener keep the
        // earlier value.
        return new StringViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only makes StringViewHolder instances.
        bindItem((StringViewHolder)holder,position);
    }




    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(StringViewHolder holderString, int position) {
        holderString.bindItem(items.get(position));
    }

    public void setItems(ArrayList<LabelHolder> items) {
        // items must be non-null; the list is cleared and refilled in place, so the public
        // reference stays the same.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

}
