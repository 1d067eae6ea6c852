/*
 * LinearLayout that measures as a square whose side is the smaller of the two sizes offered by its
 * parent.
 */
package com.galmetro.beauty.music.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearView extends LinearLayout {

    public SquareLinearView(Context context) {
        super(context);
    }

    public SquareLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLinearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children are measured with the width spec on both axes, so they lay out inside a
        // width-by-width area.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // For example, a width of 400 and a height of 300 give a 300x300 layout.
        int size = width > height ? height : width;
        setMeasuredDimension(size, size);
    }
}
