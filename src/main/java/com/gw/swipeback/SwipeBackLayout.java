/*
 * Wraps ViewDragHelper around the single child. Touch events pass through onInterceptTouchEvent
 * and onTouchEvent into the helper, which asks DragCallback whether to capture the child, where it
 * may move and how it settles. Each move stores the offset and fraction that onLayout and
 * dispatchDraw read back, and computeScroll drives the settle animation frame by frame. When the
 * drag goes idle, the listener hears whether the child ended off-screen.
 */
package com.gw.swipeback;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.gw.swipeback.helper.SwipeBackHelper;

/**
 * Holds one child that the user can drag away in the direction mode's direction. A drag released
 * past the swipe-back factor slides the child off-screen and reports onViewSwipeFinished(view,
 * true); a shorter one slides it back and reports false. A drag does not start while the
 * scrollable view under the finger can still scroll that way. In horizontal modes the previous
 * fragment is moved along with the drag (see SwipeBackHelper).
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * Only one direction applies at a time, since every check compares directionMode with ==.
     */
    public static final int FROM_LEFT = 1;
    public static final int FROM_RIGHT = 2;
    public static final int FROM_TOP = 4;
    public static final int FROM_BOTTOM = 8;

    /**
     * Told while the child moves (fraction 0 at rest, 1 off-screen) and when it has settled.
     */
    public interface OnSwipeBackListener {
        void onViewPositionChanged(View view, float swipeBackFraction, float swipeBackFactor);

        void onViewSwipeFinished(View view, boolean isEnd);
    }

    private final ViewDragHelper dragHelper;
    private int directionMode = FROM_LEFT;
    /**
     * A release with swipeBackFraction at or above this value finishes the swipe. At 0.5 the child
     * must be dragged at least half its width or height.
     */
    private float swipeBackFactor = 0.5f;
    /**
     * The share of the drag range covered, from 0 at rest to 1 fully off-screen, updated on every
     * move.
     */
    private float swipeBackFraction;
    private int maskAlpha = 125;
    private boolean swipeFromEdge;
    private OnSwipeBackListener swipeBackListener;
    /**
     * The child's last dragged position, kept so that onLayout can put it back after a layout
     * pass.
     */
    private int offsetLeft;
    private int offsetTop;
    /**
     * The raw down coordinates and the edge test, recorded on ACTION_DOWN and read later by
     * tryCaptureView.
     */
    private float downRawX;
    private float downRawY;
    private boolean downAtEdge;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 1 keeps ViewDragHelper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void setDirectionMode(int direction) {
        directionMode = direction;
    }

    /**
     * With true a drag must start at the edge the child leaves from.
     */
    public void setSwipeFromEdge(boolean isSwipeFromEdge) {
        swipeFromEdge = isSwipeFromEdge;
    }

    /**
     * Alpha (0-255) of the black mask drawn behind the child while it is dragged; it fades as the
     * child leaves.
     */
    public void setMaskAlpha(int maskAlpha) {
        this.maskAlpha = maskAlpha;
    }

    public void setSwipeBackListener(OnSwipeBackListener listener) {
        swipeBackListener = listener;
    }

    private boolean isHorizontal() {
        return directionMode == FROM_LEFT || directionMode == FROM_RIGHT;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downRawX = ev.getRawX();
            downRawY = ev.getRawY();
            int edge = dragHelper.getEdgeSize();
            // The edge zone is measured inward from the leaving side. Example: with an edge size
            // of 40 px and a width of 1080, FROM_RIGHT counts a down at x 1050 as at the edge, but
            // not one at x 1000.
            downAtEdge = directionMode == FROM_LEFT ? ev.getX() < edge
                    : directionMode == FROM_RIGHT ? ev.getX() > getWidth() - edge
                    : directionMode == FROM_TOP ? ev.getY() < edge
                    : ev.getY() > getHeight() - edge;
        }
        // The helper decides whether the gesture is taken from the children; capture and
        // tryCaptureView happen inside this call.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view, so the helper sees
        // every move and the release.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation one step and posts another frame until it ends; at the end
        // the helper goes idle and onViewDragStateChanged runs.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A layout pass during a drag keeps the child where the drag has put it.
        if (getChildCount() > 0) {
            // super.onLayout has put the child back at its laid-out position, so the stored
            // offsets are added again to keep it where the drag left it.
            getChildAt(0).offsetLeftAndRight(offsetLeft);
            getChildAt(0).offsetTopAndBottom(offsetTop);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (swipeBackFraction > 0) {
            // The mask fades linearly: maskAlpha 125 at a fraction of 0.4 gives (int)(125 × 0.6) =
            // 75. It is drawn before the children, so it sits behind the child.
            canvas.drawARGB((int) (maskAlpha * (1 - swipeBackFraction)), 0, 0, 0);
        }
        super.dispatchDraw(canvas);
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the first child can be dragged, and with swipeFromEdge set only from a down
            // inside the edge zone.
            if (child != getChildAt(0) || (swipeFromEdge && !downAtEdge)) {
                return false;
            }
            // The capture is refused while the scrollable view under the down point can still
            // scroll in the drag direction, so the scroll wins over the swipe.
            View scrollable = SwipeBackHelper.findScrollableView(SwipeBackLayout.this);
            switch (directionMode) {
                case FROM_LEFT:
                    return !SwipeBackHelper.canScrollLeft(scrollable, downRawX, downRawY, false);
                case FROM_RIGHT:
                    return !SwipeBackHelper.canScrollRight(scrollable, downRawX, downRawY, false);
                case FROM_TOP:
                    return !SwipeBackHelper.canScrollUp(scrollable, downRawX, downRawY, false);
                default:
                    return !SwipeBackHelper.canScrollDown(scrollable, downRawX, downRawY, false);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A range on one axis only, so the helper starts drags on that axis alone.
            return isHorizontal() ? getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return isHorizontal() ? 0 : getHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the child on its leaving side. With FROM_LEFT and a width of 1080, a left of
            // -30 becomes 0 and 1200 becomes 1080; modes of the other axis are held at 0.
            return directionMode == FROM_LEFT ? Math.min(Math.max(left, 0), getWidth())
                    : directionMode == FROM_RIGHT ? Math.min(Math.max(left, -getWidth()), 0) : 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Same clamping for the vertical modes, using the height.
            return directionMode == FROM_TOP ? Math.min(Math.max(top, 0), getHeight())
                    : directionMode == FROM_BOTTOM ? Math.min(Math.max(top, -getHeight()), 0) : 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            offsetLeft = left;
            offsetTop = top;
            // Example: FROM_RIGHT with left -540 and a width of 1080 gives 0.5.
            swipeBackFraction = isHorizontal() ? Math.abs(left) / (float) getWidth()
                    : Math.abs(top) / (float) getHeight();
            if (isHorizontal()) {
                // Moves the previous fragment by the same fraction, so it slides into view as the
                // child leaves.
                SwipeBackHelper.translatePreviousFragment(swipeBackFraction);
            }
            // Redraws so dispatchDraw repaints the mask at the new fraction.
            invalidate();
            if (swipeBackListener != null) {
                swipeBackListener.onViewPositionChanged(changedView, swipeBackFraction, swipeBackFactor);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Only the distance decides; the release velocities are not read, so a short fast
            // fling slides back.
            boolean finish = swipeBackFraction >= swipeBackFactor;
            int left = 0;
            int top = 0;
            if (finish) {
                switch (directionMode) {
                    case FROM_LEFT: left = getWidth(); break;
                    case FROM_RIGHT: left = -getWidth(); break;
                    case FROM_TOP: top = getHeight(); break;
                    default: top = -getHeight(); break;
                }
            }
            // Sets the target to (0, 0) or the off-screen edge; computeScroll then runs the
            // animation.
            dragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Only the idle state, which follows the end of a settle, ends the swipe.
            if (state != ViewDragHelper.STATE_IDLE || getChildCount() == 0) {
                return;
            }
            if (isHorizontal()) {
                // Puts the previous fragment back at its rest position.
                SwipeBackHelper.resetTranslation();
            }
            if (swipeBackListener != null) {
                // isEnd is true only at a fraction of exactly 1, which the settle reaches because
                // its off-screen target equals the clamp limit.
                swipeBackListener.onViewSwipeFinished(getChildAt(0), swipeBackFraction == 1f);
            }
        }
    }
}
