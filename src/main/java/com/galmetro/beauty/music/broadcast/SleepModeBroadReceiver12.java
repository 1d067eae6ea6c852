/*
 * When the broadcast arrives, asks ServiceMedia12 to run its stopforeground action, using
 * startForegroundService on API 26 and later and startService before that, then stores 0 under
 * KEY_SLEEP_MODE in the default preferences.
 */
package com.galmetro.beauty.music.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.service.ServiceMedia12;

public class SleepModeBroadReceiver12 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Intent i = new Intent(context, ServiceMedia12.class);
            i.setAction("com.galmetro.beauty.music.stopforeground");

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(i);
            }
            else {
                context.startService(i);
            }

            // Runs after the service start, so if that start throws, the catch skips this reset.
            PlaylistStore.getInstance(context).preferences.edit().putInt("KEY_SLEEP_MODE", 0).apply();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
