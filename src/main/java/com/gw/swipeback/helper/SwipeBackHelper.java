package com.gw.swipeback.helper;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

public class SwipeBackHelper {

    /**
     * Depth-first in child order: returns the first visible view of a scrollable type, testing
     * each child before its descendants. Children that are not VISIBLE are skipped with their
     * whole subtree. Returns null when nothing matches.
     */
    public static View findScrollableView(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                if (isScrollableView(child)) {
                    return child;
                }
                if ((child instanceof ViewGroup) && (child = findScrollableView((ViewGroup) child)) != null) {
                    return child;
                }
            }
        }
        return null;
    }

    public static void resetTranslation() {
        Fragment previousFragment = FragmentStackCallback.getInstance().getPreviousFragment();
        if (previousFragment != null) {
            View view = previousFragment.getView();
            if (view != null) {
                ViewCompat.setTranslationX(view, 0.0f);
            }
        }
    }

    // Shifts the fragment underneath by up to a third of its width while swiping
    public static void translatePreviousFragment(float fraction) {
        Fragment previousFragment = FragmentStackCallback.getInstance().getPreviousFragment();
        // A fragment that is being removed is left where it is.
        if (previousFragment != null && !previousFragment.isRemoving()) {
            View view = previousFragment.getView();
            if (view != null && view.getWidth() != -1) {
                // The value passed is -(width / 3) * (1 - fraction). For a width of 300, fraction 0
                // gives -100, 0.5 gives -50 and 1 gives 0.
                ViewCompat.setTranslationX(view, -((((float) view.getWidth()) / 3.0f) * (1.0f - fraction)));
            }
        }
    }

    public static boolean isScrollableView(View view) {
        return (view instanceof ScrollView) || (view instanceof HorizontalScrollView) || (view instanceof NestedScrollView) || (view instanceof AbsListView) || (view instanceof RecyclerView) || (view instanceof ViewPager) || (view instanceof WebView);
    }

    /**
     * The point is compared with the view's global visible rectangle, so x and y must be in the
     * same global coordinates. They are truncated to int first.
     */
    public static boolean isTouchInside(View view, float x, float y) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) x, (int) y);
    }

    /**
     * fallback is returned when view is null or the touch is outside it, so only a touch inside
     * the view consults the view. The same rule applies to the three methods below.
     */
    public static boolean canScrollLeft(View view, float x, float y, boolean fallback) {
        return view != null ? !isTouchInside(view, x, y) ? fallback : ViewCompat.canScrollHorizontally(view, -1) : fallback;
    }

    public static boolean canScrollRight(View view, float x, float y, boolean fallback) {
        return view != null ? !isTouchInside(view, x, y) ? fallback : ViewCompat.canScrollHorizontally(view, 1) : fallback;

    }

    public static boolean canScrollUp(View view, float x, float y, boolean fallback) {
        return view != null ? !isTouchInside(view, x, y) ? fallback : ViewCompat.canScrollVertically(view, -1) : fallback;
    }

    public static boolean canScrollDown(View view, float x, float y, boolean fallback) {
        return view != null ? !isTouchInside(view, x, y) ? fallback : ViewCompat.canScrollVertically(view, 1) : fallback;

    }

}
