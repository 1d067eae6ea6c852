// Stand-in for the BlurView library (eightbitlab.com.blurview), written for this project.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose background is a blurred copy of what the root view draws under it: each time
 * it draws, the root is drawn into a bitmap scaled down by DOWNSCALE, the bitmap is blurred, and it
 * is drawn stretched behind the children. Scrolling under it redraws it.
 */
public class BlurView extends FrameLayout {
    private static final float DOWNSCALE = 8f;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private ViewGroup root;
    private Drawable frameClearDrawable;
    private BlurAlgorithm algorithm;
    private float radius = 16f;
    private Bitmap bitmap;
    private boolean capturing;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView setupWith(ViewGroup rootView) {
        root = rootView;
        // Here the view is redrawn on scroll changes and its own redraws only; the real BlurView
        // re-blurs before each draw of the root through a pre-draw listener, so other changes
        // under it show at once.
        root.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                invalidate();
            }
        });
        return this;
    }

    /**
     * Drawn first into the copy, where the root itself draws nothing (usually the window background).
     */
    public BlurView setFrameClearDrawable(Drawable drawable) {
        frameClearDrawable = drawable;
        return this;
    }

    public BlurView setBlurAlgorithm(BlurAlgorithm blurAlgorithm) {
        algorithm = blurAlgorithm;
        return this;
    }

    /**
     * The radius is in view pixels (it is divided by DOWNSCALE for the small copy).
     */
    public BlurView setBlurRadius(float blurRadius) {
        radius = blurRadius;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) {
            return; // the root is being copied: this view must not appear in its own copy
        }
        if (root != null && algorithm != null && getWidth() > 0 && getHeight() > 0) {
            canvas.drawBitmap(blurredCopy(), null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }
        super.draw(canvas);
    }

    private Bitmap blurredCopy() {
        int w = (int) Math.ceil(getWidth() / DOWNSCALE);
        int h = (int) Math.ceil(getHeight() / DOWNSCALE);
        if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        bitmap.eraseColor(0);
        int[] rootPos = new int[2];
        int[] pos = new int[2];
        root.getLocationInWindow(rootPos);
        getLocationInWindow(pos);
        Canvas copy = new Canvas(bitmap);
        copy.scale(1f / DOWNSCALE, 1f / DOWNSCALE);
        copy.translate(rootPos[0] - pos[0], rootPos[1] - pos[1]);
        if (frameClearDrawable != null) {
            frameClearDrawable.setBounds(0, 0, root.getWidth(), root.getHeight());
            frameClearDrawable.draw(copy);
        }
        capturing = true;
        try {
            root.draw(copy);
        } finally {
            capturing = false;
        }
        return algorithm.blur(bitmap, radius / DOWNSCALE);
    }
}
