// Stand-in for the blur-dialog library (lib.blur.dialog.fragment), written for this project.
package lib.blur.dialog.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eightbitlab.supportrenderscriptblur.SupportRenderScriptBlur;

/**
 * A DialogFragment that, while shown, covers its activity's window with a blurred copy of it: the
 * window is drawn into a bitmap scaled down by getDownScaleFactor(), blurred with getBlurRadius()
 * (in pixels of that small bitmap) and laid over the window until the dialog is dismissed.
 */
public abstract class BaseBlurDialogFragment extends DialogFragment {
    private ImageView blurOverlay;

    protected float getDownScaleFactor() {
        return 4f;
    }

    protected int getBlurRadius() {
        return 8;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (blurOverlay == null && getActivity() != null) {
            ViewGroup decor = (ViewGroup) getActivity().getWindow().getDecorView();
            if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                blurOverlay = new ImageView(getActivity());
                blurOverlay.setScaleType(ImageView.ScaleType.FIT_XY);
                blurOverlay.setImageBitmap(blurredCopy(decor));
                decor.addView(blurOverlay, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    private Bitmap blurredCopy(View view) {
        float scale = getDownScaleFactor();
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(view.getWidth() / scale),
                (int) Math.ceil(view.getHeight() / scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / scale, 1f / scale);
        view.draw(canvas);
        return new SupportRenderScriptBlur(getActivity()).blur(bitmap, getBlurRadius());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (blurOverlay != null) {
            ((ViewGroup) blurOverlay.getParent()).removeView(blurOverlay);
            blurOverlay = null;
        }
    }
}
