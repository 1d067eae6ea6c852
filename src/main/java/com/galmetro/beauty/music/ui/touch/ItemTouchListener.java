package com.galmetro.beauty.music.ui.touch;

/**
 * This interface is used for callback of ItemTouchCallback to implement/impose in the
 * required class
 */

public interface ItemTouchListener {
    /**
     * Both values are adapter positions, of the dragged holder and of the target holder.
     */
    void onItemMove(int fromPosition, int targetPosition);

    void onItemSwipe(int position);
}
