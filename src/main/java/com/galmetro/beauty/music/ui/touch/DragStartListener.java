package com.galmetro.beauty.music.ui.touch;

import android.support.v7.widget.RecyclerView;

/**
 * This interface is used for callback the list of items dragging into the ItemTouchCallback method in order
 * to interacting with the call-back methods mentioned over the helper class.
 */

public interface DragStartListener {
    /**
     * This receives the holder whose drag should begin.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
