package com.galmetro.beauty.music.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;

import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.service.ServiceMedia12;

/**
 * Each broadcast may get a new receiver instance, so the count is static to let taps from separate
 * calls add up.
 */
public class HeadsetBroadcastReceiver12 extends BroadcastReceiver {
    static int pressCount = 0;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Get the intent action and whether headset control is enabled
        String action = intent.getAction();
        boolean enabled = PlaylistStore.getInstance(context).preferences.getBoolean("KEY_VALUE_HEADSET", true);

        // Only media button intents are handled
        if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {

            // If headset control is disabled, return
            if (!enabled) {
                return;
            }

            // Get the key event and check if its null, if it is, return
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event == null) {
                return;
            }

            // Get the action code and only handle the headset hook button
            int keyAction = event.getAction();
            // Other media keys are ignored.
            if (event.getKeyCode() != KeyEvent.KEYCODE_HEADSETHOOK) {
                return;
            }

            // On key down, count the press
            if (keyAction == KeyEvent.ACTION_DOWN) {
                // Each press counts once, and key-up events are ignored.
                pressCount++;
                // new Handler() binds to the calling thread's looper, and onReceive runs on the
                // main thread.
                Handler handler = new Handler();

                // After the delay, one press toggles play, two skip to next, three go to previous
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        // The count is read when the runnable fires, not when it is posted. The
                        // first runnable acts on every tap made in its 500 ms, and a fourth tap
                        // matches nothing and only resets.
                        if (pressCount == 1) {
                            Intent intent = new Intent(context, ServiceMedia12.class);
                            intent.setAction("com.galmetro.beauty.music.play_notification");

                            // From API 26, a start from the background must use
                            // startForegroundService, and the service must then call
                            // startForeground promptly.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.startForegroundService(intent);
                            }
                            else {
                                context.startService(intent);
                            }
                        }

                        if (pressCount == 2) {
                            Intent intent = new Intent(context, ServiceMedia12.class);
                            intent.setAction("com.galmetro.beauty.music.next_notification");

                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.startForegroundService(intent);
                            }
                            else {
                                context.startService(intent);
                            }
                        }

                        if (pressCount == 3) {
                            Intent intent = new Intent(context, ServiceMedia12.class);
                            intent.setAction("com.galmetro.beauty.music.prev_notification");

                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.startForegroundService(intent);
                            }
                            else {
                                context.startService(intent);
                            }
                        }

                        // After this reset, the runnable from the second tap finds 0 and does
                        // nothing unless new taps arrived.
                        pressCount = 0;
                    }
                };

                // Schedule the action only on the first and second press
                if (pressCount == 1 || pressCount == 2) {
                    // The third tap posts nothing, because the runnable from the first tap handles
                    // it.
                    handler.postDelayed(r, 500);
                    return;
                }
                return;
            }
        }
    }
}
