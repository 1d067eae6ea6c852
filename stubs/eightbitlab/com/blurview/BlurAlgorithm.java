// Stand-in for the BlurView library (eightbitlab.com.blurview), written for this project.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

/**
 * Only blur is declared here; the real interface also declares destroy, canModifyBitmap and
 * getSupportedBitmapConfig.
 */
public interface BlurAlgorithm {
    /**
     * Blurs bitmap (mutable) and returns the blurred bitmap.
     */
    Bitmap blur(Bitmap bitmap, float blurRadius);
}
