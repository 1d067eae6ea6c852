/*
 * Gathers static helpers for pictures and playback toggles. Artwork loads through Glide, and icons
 * are tinted with a colour filter. The shuffle and repeat toggles flip a value stored in
 * preferences, copy it into ServiceMedia12's static fields and redraw the button in theme colours.
 * Other helpers draw the wallpaper into a screen-size bitmap and blur the bottom strip of a
 * bitmap.
 */
package com.galmetro.beauty.music.utils;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.service.ServiceMedia12;
import com.galmetro.beauty.music.theme.ThemeHelper;

/**
 * Pictures and icons: artwork loading, tinted icons, the play/pause, shuffle and repeat buttons,
 * and the lock-screen background.
 */
public class ImageLoader {
    /**
     * The values ServiceMedia12 keeps in shuffleMode and repeatMode, and in the KEY_SHUFFLE and
     * KEY_REPEAT preferences.
     */
    private static final int SHUFFLE_ON = 3;
    /**
     * Shuffle is on only when the value equals SHUFFLE_ON. Any other value, 4 included, is drawn
     * and treated as off.
     */
    private static final int SHUFFLE_OFF = 4;
    private static final int REPEAT_ONE = 1;
    /**
     * Repeat-one is on only when the value equals REPEAT_ONE, and any other value counts as off.
     */
    private static final int REPEAT_OFF = 0;

    /**
     * Loads a URL or a local picture path into the view. A null or failing path shows errorRes.
     * The artist name is not used for the picture.
     */
    public static void loadImage(Context context, String url, String artist, ImageView imageView, int errorRes) {
        // Glide ties the request to the context's lifecycle, so a context that is already
        // destroyed can make the call fail.
        Glide.with(context).load(url).error(errorRes).into(imageView);
    }

    /**
     * pauseState 1 means paused, so the play icon shows; otherwise the pause icon shows.
     */
    public static void setPlayPauseIcon(int pauseState, ImageView imageView, int color) {
        loadTintedIcon(imageView, pauseState == 1 ? R.drawable.ic_play_black_12 : R.drawable.ic_pause_black_12, color);
    }

    public static void loadTintedIcon(ImageView imageView, int drawableRes, int color) {
        imageView.setImageResource(drawableRes);
        // Tints every opaque pixel of the icon with one colour, whatever colours the drawable has.
        imageView.setColorFilter(color);
    }

    public static int getDrawableId(String name, Context context) {
        // Looks the drawable up by its resource name and gives 0 when no drawable has that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Gives 0 when the platform has no status_bar_height dimension.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Switches shuffle on or off in ServiceMedia12.shuffleMode and the stored preference KEY_SHUFFLE,
     * and redraws the button.
     */
    public static void toggleShuffle(ImageView imgShuffle, TextView txtShuffle, LinearLayout linearShuffle, Activity activity) {
        SharedPreferences preferences = PlaylistStore.getInstance(activity).getPreferences();
        // Flips the stored value, with a missing preference read as off. Example: nothing stored
        // reads as 4, which becomes 3 (on). A stored 3 becomes 4.
        int shuffleMode = preferences.getInt("KEY_SHUFFLE", SHUFFLE_OFF) == SHUFFLE_ON ? SHUFFLE_OFF : SHUFFLE_ON;
        ServiceMedia12.shuffleMode = shuffleMode;
        // apply() writes in the background, but the service field above is already set, so
        // playback sees the change at once.
        preferences.edit().putInt("KEY_SHUFFLE", shuffleMode).apply();
        drawToggle(shuffleMode == SHUFFLE_ON, R.drawable.ic_shuffle_12, R.drawable.ic_not_shuffle_12, imgShuffle, linearShuffle, txtShuffle);
    }

    /**
     * Switches repeat-one on or off in ServiceMedia12.repeatMode and the stored preference
     * KEY_REPEAT, and redraws the button.
     */
    public static void toggleRepeat(ImageView imgRepeat, TextView txtRepeat, LinearLayout linearRepeat, Activity activity) {
        SharedPreferences preferences = PlaylistStore.getInstance(activity).getPreferences();
        // A stored 1 becomes 0, and any other value, a missing one included, becomes 1 (repeat
        // one).
        int repeatMode = preferences.getInt("KEY_REPEAT", REPEAT_OFF) == REPEAT_ONE ? REPEAT_OFF : REPEAT_ONE;
        ServiceMedia12.repeatMode = repeatMode;
        preferences.edit().putInt("KEY_REPEAT", repeatMode).apply();
        drawToggle(repeatMode == REPEAT_ONE, R.drawable.ic_repeat_12, R.drawable.ic_not_repeat_12, imgRepeat, linearRepeat, txtRepeat);
    }

    public static void updateRepeatShuffle(int shuffleMode, int repeatMode, ImageView imgShuffle, ImageView imgRepeat,
                                           LinearLayout linearShuffle, LinearLayout linearRepeat,
                                           TextView txtShuffle, TextView txtRepeat) {
        // Only redraws the buttons from the given modes. Neither the preferences nor
        // ServiceMedia12 are changed here.
        drawToggle(shuffleMode == SHUFFLE_ON, R.drawable.ic_shuffle_12, R.drawable.ic_not_shuffle_12, imgShuffle, linearShuffle, txtShuffle);
        drawToggle(repeatMode == REPEAT_ONE, R.drawable.ic_repeat_12, R.drawable.ic_not_repeat_12, imgRepeat, linearRepeat, txtRepeat);
    }

    /**
     * An active toggle shows its "on" icon in the accent colour and is marked selected; an inactive
     * one shows its "off" icon in the stroke (grey) colour.
     */
    private static void drawToggle(boolean on, int onRes, int offRes, ImageView image, LinearLayout linear, TextView text) {
        // Reads the theme's current colours on every call, so a redraw after a theme change picks
        // up the new colours.
        int color = on ? ThemeHelper.getInstance().getAccentColor() : ThemeHelper.getInstance().getStrokeColor();
        loadTintedIcon(image, on ? onRes : offRes, color);
        text.setTextColor(color);
        linear.setSelected(on);
    }

    /**
     * The device wallpaper, drawn at screen size.
     */
    public static Bitmap getBackgroundBitmap(Context context) {
        Drawable wallpaper = WallpaperManager.getInstance(context).getDrawable();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // An ARGB_8888 bitmap takes 4 bytes per pixel, so a 1080 x 1920 screen needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds set to the screen size stretch the wallpaper to fill the bitmap exactly.
        wallpaper.setBounds(0, 0, metrics.widthPixels, metrics.heightPixels);
        wallpaper.draw(canvas);
        return bitmap;
    }

    /**
     * The lock screen shows the device wallpaper.
     */
    public static Bitmap getLockImage(Context context) {
        return getBackgroundBitmap(context);
    }

    /**
     * A blurred copy of the bottom part of the bitmap, height pixels high (at most the whole
     * bitmap): scaled down eight times and back up.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int height) {
        // Clamps the strip height to between 1 and the bitmap height, so zero, negative or
        // oversized heights still give a valid strip.
        int h = Math.max(1, Math.min(height, bitmap.getHeight()));
        Bitmap bottom = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() - h, bitmap.getWidth(), h);
        // Example: a 1080 x 1920 bitmap with height 400 takes the strip from y = 1520, shrinks it
        // to 135 x 50 and scales it back to 1080 x 400. Filtering on both scalings smears the
        // detail, which gives the blur.
        Bitmap small = Bitmap.createScaledBitmap(bottom, Math.max(1, bottom.getWidth() / 8), Math.max(1, h / 8), true);
        return Bitmap.createScaledBitmap(small, bottom.getWidth(), h, true);
    }
}
