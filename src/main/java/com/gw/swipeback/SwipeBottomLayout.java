/*
 * Sets the direction in its constructor after the base constructor has run, so the drag helper and
 * defaults already exist, and a later setDirectionMode call can still replace the direction.
 */
package com.gw.swipeback;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A SwipeBackLayout whose child is swiped away upwards (FROM_BOTTOM) unless told otherwise; the
 * lock screen uses it to unlock.
 */
public class SwipeBottomLayout extends SwipeBackLayout {

    public SwipeBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDirectionMode(FROM_BOTTOM);
    }
}
