package com.galmetro.beauty.music.ui;

/**
 * item click listener used to define the event states for selective items
 */
public interface ItemClickListener {
    /**
     * on Item Click
     * @param position associated item position
     */
    void onItemClick(int position);
    /**
     * on Item Long Click
     * @param position associated item position
     */
    void onItemLongClick(int position);
}
