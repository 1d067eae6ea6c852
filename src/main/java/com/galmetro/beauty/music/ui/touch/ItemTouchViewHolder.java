package com.galmetro.beauty.music.ui.touch;

/**
 * This interface is used of ItemTouchAdapter to implement the exposed behaviours with the
 * ItemTouchHelper.Callback class over the ItemTouchCallback helper
 */

public interface ItemTouchViewHolder {
    /**
     * on Item Clear
     */
    void onItemClear();
    /**
     * on Item Selected
     */
    void onItemSelected();
}
