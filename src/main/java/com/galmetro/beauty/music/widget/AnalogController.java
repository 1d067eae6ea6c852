/*
 * Draws a rotary knob: a ring of dots, two dark discs, a short hand, and a label beneath them.
 * Dragging around the centre turns the knob in 15-degree sectors. Internally progress runs from 3
 * to 21 on a 24-position dial, and the public value is progress - 2 (1 to 19). getProgress and
 * setProgress convert between the two. The listener is called at the start of every touch event
 * with the value from before that event.
 */
package com.galmetro.beauty.music.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galmetro.beauty.music.ui.main_12.MainActivity;

public class AnalogController extends View {

    /**
     * progressColor and labelColor are 0 (transparent) when initPaints runs in the constructor, so
     * the paints stay transparent until setProgressColor or setColorLabel is called.
     */
    int progressColor;
    float centerX;
    float centerY;
    float currentSector;
    float lastSector;

    public Paint handPaint;
    public Paint progressPaint;

    String progressText;
    Paint textPaint;
    Paint tickPaint;
    int lineColor;
    String label;
    int labelColor;


    /**
     * Dial position of the hand. Touch handling keeps it within 3..21 and starts it at 3, so
     * getProgress starts at 1.
     */
    float progress = 3.0f;
    OnProgressChangedListener progressListener;

    public AnalogController(Context context) {
        super(context);
        this.initPaints();
    }

    public AnalogController(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaints();
    }

    public AnalogController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initPaints();
    }

    void initPaints() {
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(this.labelColor);
        this.textPaint.setStyle(Paint.Style.FILL);
        // MainActivity.heightRatio is read only here and for the hand width, so its value at
        // construction time fixes both sizes.
        this.textPaint.setTextSize(MainActivity.heightRatio * 33.0f);
        this.textPaint.setFakeBoldText(true);
        this.textPaint.setTextAlign(Paint.Align.CENTER);

        this.tickPaint = new Paint();
        this.tickPaint.setAntiAlias(true);
        this.tickPaint.setColor(Color.parseColor("#222222"));
        this.tickPaint.setStyle(Paint.Style.FILL);

        this.progressPaint = new Paint();
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setColor(this.progressColor);
        this.progressPaint.setStyle(Paint.Style.FILL);

        this.handPaint = new Paint();
        this.handPaint.setAntiAlias(true);
        this.handPaint.setColor(this.progressColor);
        this.handPaint.setStrokeWidth(7.0f * MainActivity.heightRatio);

        progressText = "0.0";

        label = "Label";
    }

    public String getLabel() {
        return label;
    }

    public int getLineColor() {
        return lineColor;
    }

    /**
     * Removes the offset of 2 and truncates toward zero. For example, an internal 3.0 gives 1 and
     * 21.0 gives 19.
     */
    public int getProgress() {
        return (int) (progress - 2);
    }

    public int getProgressColor() {
        return progressColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        centerX = canvas.getWidth() / 2;
        centerY = canvas.getHeight() / 2;
        // The dial radius is 0.90625 of the smaller half-side. For example, a 320x320 canvas has
        // its centre at 160 and a radius of 145.
        int radius = (int) (Math.min(centerX, centerY) * 0.90625f);
        final float max = Math.max(3, progress);
        final float min = Math.min(progress, 21);
        // Position i sits at angle 2π(1 - i/24), with sin giving x and cos giving y, and screen y
        // grows downward. So i = 6 is at the left, 12 at the top and 18 at the right. Positions
        // 3..21 run clockwise from lower-left to lower-right, leaving a gap at the bottom. This
        // loop draws the grey dots from the current position up to 21.
        for (int i = (int) max; i < 22; i++) {
            float x = centerX + (float) (radius * Math.sin(2 * Math.PI * (1.0 - i / 24.0f)));
            float y = centerY + (float) (radius * Math.cos(2 * Math.PI * (1.0 - i / 24.0f)));
            tickPaint.setColor(Color.parseColor("#727272"));
            canvas.drawCircle(x, y, radius / 15.0f, tickPaint);
        }
        // Colored dots cover positions 3 through the current one. They are drawn after the grey
        // loop, so the dot at the current position, which both loops draw, ends up colored.
        for (int i = 3; i <= min; i++) {
            float x = centerX + (float) (radius * Math.sin(2 * Math.PI * (1.0 - i / 24.0f)));
            float y = centerY + (float) (radius * Math.cos(2 * Math.PI * (1.0 - i / 24.0f)));
            canvas.drawCircle(x, y, radius / 15.0f, progressPaint);
        }

        // Hand line from 40% to 60% of the radius at the current progress angle
        final float fraction = progress / 24.0f;
        double handAngle = 2 * Math.PI * (1.0 - fraction);
        double innerRadius = radius * 0.4f;
        double outerRadius = radius * 0.6f;
        float x1 = centerX + (float) (innerRadius * Math.sin(handAngle));
        float y1 = centerY + (float) (innerRadius * Math.cos(handAngle));
        float x2 = centerX + (float) (outerRadius * Math.sin(handAngle));
        float y2 = centerY + (float) (outerRadius * Math.cos(handAngle));

        // The discs are drawn after the dots but before the hand. The hand spans 0.4 to 0.6 of the
        // radius and lies inside the black disc at 0.733, so drawing it last keeps it visible.
        tickPaint.setColor(Color.parseColor("#222222"));
        canvas.drawCircle(centerX, centerY, radius * 0.86666667f, tickPaint);

        tickPaint.setColor(Color.parseColor("#000000"));
        canvas.drawCircle(centerX, centerY, radius * 0.73333335f, tickPaint);

        // The baseline sits at 1.1 × radius below the centre, which is 1.1 × 0.90625 ≈ 0.997 of
        // the half-height, so the label sits at the bottom edge of the view.
        canvas.drawText(label, centerX,
                centerY + (float) (radius * 1.1),
                textPaint);

        canvas.drawLine(x1, y1, x2, y2, this.handPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // This runs before the switch and on every action, including down and up, so it reports
        // the value from before this event. It needs a listener to be set first.
        this.progressListener.onProgressChanged((int) (progress - 2));

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                float dx = event.getX() - centerX;
                float dy = event.getY() - centerY;
                // atan2 gives degrees with 0 pointing right. Subtracting 90 and wrapping into
                // 0..360 puts 0 straight down and makes the angle grow clockwise on screen.
                // floor(angle/15) then gives sectors 0..23 that match the dot indices. For
                // example, a touch straight to the left gives 180 - 90 = 90, which is sector 6.
                float angle = (float) (Math.atan2(dy, dx) * 180 / Math.PI);
                angle -= 90;
                if (angle < 0) {
                    angle += 360;
                }
                lastSector = (float) Math.floor(angle / 15.0f);
                // Stops a scrolling parent from taking over the gesture while the knob is being
                // turned.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                dx = event.getX() - centerX;
                dy = event.getY() - centerY;
                angle = (float) (Math.atan2(dy, dx) * 180 / Math.PI);
                angle -= 90;
                if (angle < 0) {
                    angle += 360;
                }
                currentSector = (float) Math.floor(angle / 15.0f);
                // Moving from sector 23 to 0 (or from 0 to 23) crosses the bottom of the dial and
                // counts as a single step. Any other move adds the sector difference. For example,
                // going from sector 5 to 7 adds 2. A jump such as 22 to 1 adds -21 and is clamped
                // to 3. Every branch keeps progress within 3..21.
                if ((currentSector == 0) && (lastSector == 23)) {
                    progress = progress + 1;
                    if (progress > 21) {
                        progress = 21;
                    }
                }
                else if ((currentSector == 23) && (lastSector == 0)) {
                    progress = progress - 1;
                    if (progress < 3) {
                        progress = 3;
                    }
                }
                else {
                    progress = progress + (currentSector - lastSector);
                    if (progress > 21) {
                        progress = 21;
                    }
                    if (progress < 3) {
                        progress = 3;
                    }
                }
                lastSector = currentSector;
                progressText = "" + progress;
                this.invalidate();
                break;

            case MotionEvent.ACTION_UP:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;

        }

        // Returning true on ACTION_DOWN makes the view receive the later move and up events of the
        // same gesture.
        super.onTouchEvent(event);

        return true;
    }

    public void setColorLabel(int labelColor) {
        this.labelColor = labelColor;
        this.textPaint.setColor(labelColor);
        this.invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
    }


    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressListener = listener;
    }

    /**
     * Adds the offset back, so setProgress(5) stores 7 and getProgress returns 5. This method does
     * not call invalidate.
     */
    public void setProgress(int value) {
        progress = value + 2;
    }

    /**
     * Updates both the dot paint and the hand paint so that they share the color, then redraws.
     */
    public void setProgressColor(int color) {
        this.progressColor = color;
        this.progressPaint.setColor(color);
        this.handPaint.setColor(color);
        this.invalidate();
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }

}
