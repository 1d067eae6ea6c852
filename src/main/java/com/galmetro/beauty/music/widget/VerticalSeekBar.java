/*
 * SeekBar shown vertically. Measurement and size changes swap width and height, and drawing
 * rotates the canvas so the horizontal bar fills the tall view. Touch y maps to progress, with the
 * top at max and the bottom at 0. A drag, and the parent-intercept block, starts only when the
 * down event lands within THUMB_OFFSET dp of the current progress.
 */
package com.galmetro.beauty.music.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
    /**
     * Given in dp and multiplied by the screen density before use.
     */
    private static float THUMB_OFFSET = 25f;
    private boolean dragging = false;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Checks whether the touch lies within THUMB_OFFSET dp of the current progress
    private boolean isTouchOnThumb(MotionEvent event) {
        float progress = getProgress();
        float density = this.getResources().getDisplayMetrics().density;
        float height   = this.getHeight();
        float posY    = event.getY();
        float max = this.getMax();
        // These are the progress values at posY plus and minus the offset. For example, with
        // height 500, max 100, density 2 and posY 250, the offset is 50 px, which gives 100 - 60 =
        // 40 and 100 - 40 = 60. The touch counts as on the thumb when the progress is within
        // 40..60.
        float minProgress = (int)(max - (int) ((posY+THUMB_OFFSET*density) * max/height));
        float maxProgress = (int)(max - (int) ((posY-THUMB_OFFSET*density) * max/height));

        return progress >= minProgress && progress <= maxProgress;
    }

    protected void onDraw(Canvas c) {
        // Rotating by -90 and shifting x by -height maps the horizontal bar onto the vertical
        // bounds, with progress 0 at the bottom.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are swapped so the superclass measures a horizontal bar whose length is this
        // view's height. The result is then swapped back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swapping the sizes lets the superclass lay out the track along the height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar ignores touches and returns false.
        if(!isEnabled()) {
            return false;
        }
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(isTouchOnThumb(event)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    dragging = true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Progress is max minus the touch's fraction of max. For example, with max 100,
                // height 500 and y 125, progress is 100 - 25 = 75. Every move or up sets it,
                // whether or not a drag began on the thumb.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                // Calling onSizeChanged with the current size makes the superclass recompute the
                // thumb position for the new progress.
                this.onSizeChanged(getWidth(), getHeight(), 0, 0);
                if(dragging) {
                    setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                    this.onSizeChanged(getWidth(), getHeight(), 0, 0);

                    return true;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL ends the drag and hands interception back to the parent.
                getParent().requestDisallowInterceptTouchEvent(false);
                dragging = false;
                break;

        }
        return true;
    }
}
