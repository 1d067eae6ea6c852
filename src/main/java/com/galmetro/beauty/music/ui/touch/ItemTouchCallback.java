/*
 * Connects a RecyclerView's ItemTouchHelper to an ItemTouchListener: moves between items of the
 * same view type are reported as onItemMove with adapter positions, and swipes as onItemSwipe.
 * Long-press dragging and swiping are switched on or off by the two constructor flags. Every view
 * holder it touches must implement ItemTouchViewHolder, which is told when its row is picked up
 * and when it is released.
 */
package com.galmetro.beauty.music.ui.touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * An ItemTouchHelper.Callback that forwards drag and swipe events to an ItemTouchListener.
 */

public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchListener listener;

    private boolean dragEnabled;
    private boolean swipeEnabled;

    public ItemTouchCallback(ItemTouchListener listener, boolean dragEnabled, boolean swipeEnabled) {
        this.listener = listener;
        this.dragEnabled = dragEnabled;
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Directions are fixed to vertical drag and horizontal swipe; whether either actually
        // starts is decided by isLongPressDragEnabled and isItemViewSwipeEnabled.
        final int ALL_DRAG = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int ALL_SWIPE = ItemTouchHelper.START | ItemTouchHelper.END;

        return makeMovementFlags(ALL_DRAG, ALL_SWIPE);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder src, RecyclerView.ViewHolder dst) {
        // Returning false leaves the items in place, so rows of different view types never swap.
        if (src.getItemViewType() != dst.getItemViewType()) {
            return false;
        }
        listener.onItemMove(src.getAdapterPosition(), dst.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemSwipe(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state is skipped, since ItemTouchHelper passes no view holder then.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemSelected();
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
        itemViewHolder.onItemClear();
    }
}
