/*
 * Vertical index of 27 entries (A-Z and "#") drawn top to bottom in equal slots. Touching or
 * dragging selects the slot under the finger, reports its letter once per change, and enlarges and
 * bolds it. On ACTION_UP the selection clears and the hint view is set to INVISIBLE. Nothing here
 * makes the hint view visible. The stroke color comes from ThemeHelper on every draw.
 */
package com.galmetro.beauty.music.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.fonts.TypefaceCache;
import com.galmetro.beauty.music.theme.ThemeHelper;

public class SideBar extends View {

    /**
     * The array order defines the slot order for both drawing and touch mapping, and it is public
     * and static, so a change here affects every SideBar.
     */
    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;

    private Paint paint = new Paint();

    private TextView hintView;

    /**
     * -1 means no entry is selected, and then onDraw highlights nothing.
     */
    private int selectedIndex = -1;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * With COMPLEX_UNIT_PX applyDimension returns the value unchanged, so this only casts the
     * value to int.
     */
    public int toPixels(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, value, getResources().getDisplayMetrics());
    }

    /**
     * Catch touching event to change the selected letter, hide the hintView
     * when the touch is released and call the call back
     * onTouchingLetterChanged(String s) function.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final OnTouchingLetterChangedListener mListener = listener;
        // The index is the touch's fraction of the height times 27. For example, y = 100 on a 540
        // px view gives 100/540*27 = 5, which is "F". A small negative y truncates to 0, and
        // values of 27 or more are rejected by the range check below.
        final int index = (int) (y / getHeight() * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(INVISIBLE);
                }
                break;
            default:

                // The listener fires only when the slot changes, so dragging within one slot
                // reports its letter once.
                if (oldSelectedIndex != index) {
                    if (0 <= index && index < LETTERS.length) {
                        if (mListener != null) {
                            mListener.onTouchingLetterChanged(LETTERS[index]);
                        }
                        selectedIndex = index;
                        invalidate();
                    }
                }

                break;
        }
        // All events are consumed, so this view keeps receiving the whole gesture.
        return true;
    }

    /**
     * Draw the characters on this canvas and highlight the selected one.
     *
     * @see View#onDraw(Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int height = getHeight();
        final int width = getWidth();
        // Integer division leaves leftover pixels below the last slot. For example, 540/27 gives
        // slots of exactly 20 px.
        final int itemHeight = height / LETTERS.length;

        for (int i = 0; i < LETTERS.length; i++) {
            // The paint is reset at the end of each iteration, so all of its settings are applied
            // again for every letter.
            paint.setColor(ThemeHelper.getInstance().getStrokeColor());
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(toPixels((int) (getResources().getDimension(R.dimen._10ssp))));
            paint.setTypeface(TypefaceCache.getTypeface(getContext(), "ios_11_medium.ttf"));

            // Highlights the selected character
            if (i == selectedIndex) {
                paint.setFakeBoldText(true);
                paint.setTextSize(toPixels((int) (getResources().getDimension(R.dimen._16ssp))));
            }

            // Horizontal centring uses the measured width of the glyph at the current (possibly
            // enlarged) size.
            final float posX = (width / 2) - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of slot i, so slot 0 draws at y = itemHeight and the
            // last slot at 27 × itemHeight.
            final float posY = itemHeight * i + itemHeight;
            canvas.drawText(LETTERS[i], posX, posY, paint);
            paint.reset();
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }

    public void setTextView(TextView textView) {
        this.hintView = textView;
    }

    /**
     * Call back to modify the changing of text.
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

}
