// Stand-in for the BlurView library's SupportRenderScriptBlur (com.eightbitlab.supportrenderscriptblur),
// written for this project: a box blur in Java, no RenderScript.
package com.eightbitlab.supportrenderscriptblur;

import android.content.Context;
import android.graphics.Bitmap;

import eightbitlab.com.blurview.BlurAlgorithm;

public class SupportRenderScriptBlur implements BlurAlgorithm {

    /**
     * The context is ignored here. The library's class uses it to create its RenderScript context
     * and intrinsic blur script.
     */
    public SupportRenderScriptBlur(Context context) {
    }

    /**
     * Two passes of a horizontal then vertical box blur of the given radius (in bitmap pixels),
     * done in place on the mutable bitmap.
     */
    @Override
    public Bitmap blur(Bitmap bitmap, float blurRadius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int r = Math.max(1, Math.round(blurRadius));
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, w, h, r, 1, w);  // along the rows
            boxBlur(pixels, h, w, r, w, 1);  // along the columns
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours within r along lines of length n; step moves along a
     * line and lineStep from one line to the next. Edges repeat the end pixels.
     */
    private static void boxBlur(int[] pixels, int n, int lines, int r, int step, int lineStep) {
        int[] line = new int[n];
        int div = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < n; i++) {
                line[i] = pixels[base + i * step];
            }
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int p = line[Math.min(Math.max(i, 0), n - 1)];
                a += p >>> 24; red += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
            }
            for (int i = 0; i < n; i++) {
                pixels[base + i * step] = (a / div) << 24 | (red / div) << 16 | (g / div) << 8 | (b / div);
                int out = line[Math.max(i - r, 0)];
                int in = line[Math.min(i + r + 1, n - 1)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                g += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                b += (in & 0xFF) - (out & 0xFF);
            }
        }
    }
}
