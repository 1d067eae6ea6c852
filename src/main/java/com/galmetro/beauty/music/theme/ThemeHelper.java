/*
 * Holds the current ColorConfig in one process-wide instance and turns its color strings into
 * Android color ints on every call. setColorConfig must run before any color getter or helper,
 * since each reads colorConfig directly. The helpers apply those colors to views: backgrounds,
 * text, tinted drawables, bordered rounded shapes and icons loaded through ImageLoader.
 */
package com.galmetro.beauty.music.theme;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.utils.ImageLoader;
import com.galmetro.beauty.music.model.ColorConfig;

public class ThemeHelper {

    private static ThemeHelper instance;
    private ColorConfig colorConfig;

    /**
     * Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException on anything else, so a bad config value fails at the first getter
     * that reads it.
     */
    private int parseColor(String color) {
        return Color.parseColor(color);
    }

    /**
     * Created on first call and kept for the life of the process; later calls return the same
     * object.
     */
    public static ThemeHelper getInstance() {
        if (instance == null) {
            instance = new ThemeHelper();
        }
        return instance;
    }

    public void setColorConfig(ColorConfig colors) {
        this.colorConfig = colors;
    }

    public int getPrimaryColor() {
        return parseColor(colorConfig.getPrimaryColor());
    }

    public int getAccentColor() {
        return parseColor(colorConfig.getAccentColor());
    }

    public int getTextColor() {
        return parseColor(colorConfig.getTextColor());
    }

    public int getSurfaceColor() {
        return parseColor(colorConfig.getSurfaceColor());
    }

    public int getStrokeColor() {
        return parseColor(colorConfig.getStrokeColor());
    }

    public int getIconColor() {
        return parseColor(colorConfig.getIconColor());
    }

    public int getHintColor() {
        return parseColor(colorConfig.getHintColor());
    }

    public String getThemeName() {
        return colorConfig.getThemeName();
    }

    // ------------------------
    // APPLY METHODS
    // ------------------------

    public void applyPrimaryBackground(View view) {
        view.setBackgroundColor(getPrimaryColor());
    }

    public void applySurfaceBackground(View view) {
        view.setBackgroundColor(getSurfaceColor());
    }

    public void applyTextColor(TextView textView) {
        textView.setTextColor(getTextColor());
    }

    // ------------------------
    // DRAWABLE TINT
    // ------------------------
    public Drawable createTintedDrawable(int drawableId, int tintColor) {
        // A throwaway ImageView on the application context resolves the resource and takes the
        // color filter; the drawable that view holds is returned.
        ImageView imageView = new ImageView(App.getAppContext());
        imageView.setImageResource(drawableId);
        imageView.setColorFilter(tintColor);
        return imageView.getDrawable();
    }

    // ------------------------
    // UTILITY METHODS
    // ------------------------

    // 1. Đổi màu nền cho nhiều view cùng lúc
    public void setViewsBackgroundColor(int color, View... views) {
        for (View v : views) {
            v.setBackgroundColor(color);
        }
    }

    // 2. Đổi màu text cho nhiều TextView cùng lúc
    public void setTextViewsColor(int color, TextView... texts) {
        for (TextView t : texts) {
            t.setTextColor(color);
        }
    }



    // 4. Set Tint Drawable cho background
    public void setTintedBackground(View view, int drawableRes, int color) {
        view.setBackground(createTintedDrawable(drawableRes, color));
    }

    public void setRoundedTopBackground(View view, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);

        float r = radius;
        // The eight values are x,y radius pairs for top-left, top-right, bottom-right and
        // bottom-left; here top-right gets x radius 0 and bottom-right y radius 0, the rest r.
        drawable.setCornerRadii(new float[] { r, r, 0, r, r, 0, r, r });

        drawable.setColor(color);  // màu nền SET RUNTIME
        // One-pixel border in the stroke color, read fresh on each call.
        drawable.setStroke(1, getStrokeColor());

        view.setBackground(drawable);
    }

    public void setRoundedBottomBackground(View view, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);

        float r = radius;
        // Same pair order: top-left gets x radius 0 and bottom-left y radius 0, the rest r.
        drawable.setCornerRadii(new float[] { 0, r, r, r, r, r, r, 0 });

        drawable.setColor(color);  // màu nền
        drawable.setStroke(1, getStrokeColor());

        view.setBackground(drawable);
    }

    // 5. Set Icon bằng ImageLoader
    public void setIconTint(ImageView iconView, int resId) {
        // Icons here take the icon color, while setImageTint below uses the stroke color.
        ImageLoader.loadTintedIcon(iconView,resId,
                getIconColor());
    }

    // 6. Đổi màu ImageView
    public void setImageTint(ImageView image, int resId) {
        ImageLoader.loadTintedIcon(image,resId,getStrokeColor());
    }


}
