/*
 * A one-shot builder: with() captures the activity, setLightStatusBar records the wanted style,
 * and apply() writes it to the decor view. Nothing changes on screen until apply() is called.
 */
package com.galmetro.beauty.music.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status-bar icon style: with(activity).setLightStatusBar(true).apply() gives dark icons for a light
 * bar.
 */
public class StatusBarUtils {
    /**
     * The activity whose decor view apply() changes.
     */
    private final Activity activity;
    /**
     * Defaults to false, so apply() without a setter clears the light-status-bar flag.
     */
    private boolean lightStatusBar;

    private StatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils(activity);
    }

    /**
     * Returns the same builder so the calls can be chained.
     */
    public StatusBarUtils setLightStatusBar(boolean lightStatusBar) {
        this.lightStatusBar = lightStatusBar;
        return this;
    }

    /**
     * Light status bars exist from API 23; on older versions nothing changes.
     */
    public void apply() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // The current flags are read first so that the other system UI flags already set on
            // the decor view are kept.
            int flags = decorView.getSystemUiVisibility();
            if (lightStatusBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Clears only the light-status-bar bit, giving light icons again.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
