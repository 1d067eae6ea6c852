/*
 * Runs music playback as an Android service. Song control goes to the NotificationController built
 * in onCreate and to the MusicPlayer singleton, and play, pause, repeat, shuffle and index state
 * live in static fields other classes can read. onStartCommand dispatches notification, screen-off
 * and stop intents, and other intents carrying a song start playback. The first startPlayback
 * registers the screen-off and headset receivers and the call listener and shows the notification;
 * stopPlayback undoes all of this and stops the service. Headset, call and notification events all
 * funnel into togglePlayback through updateFromAction, and finished songs go through advanceQueue
 * and then playNext.
 */
package com.galmetro.beauty.music.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationManagerCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.galmetro.beauty.music.MusicPlayer;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.soundcloud.model.Song12;

import java.util.ArrayList;

public class ServiceMedia12 extends Service implements AudioManager.OnAudioFocusChangeListener, MusicPlayer.CompletionListener,NotificationCallback {

    /**
     * 1 while a playback session is active, set by startPlayback; the stop intent sets it to 2.
     * The receivers and the notification intents act only when it is 1.
     */
    public static int playState;
    /**
     * 初始化为非暂停状态
     */
    public static int pauseState = 0;
    /**
     * The repeat mode.
     */
    public static int repeatMode;
    /**
     * The index of the current song in the playlist.
     */
    public static int currentIndex;
    /**
     * The shuffle mode.
     */
    public static int shuffleMode;
    public static String lastAction = "";
    AudioManager audioManager;

    private NotificationManagerCompat notificationManager;
    /**
     * 0 before any notification, then 1 for foreground or 2 for background, whichever
     * showNotification last chose.
     */
    private int foregroundState = 0;
    /**
     * The headset plug broadcast is sticky, so registering the receiver delivers the current state
     * at once. This flag stays false through the first unplugged report, so registration alone
     * never toggles playback.
     */
    private boolean wasUnplugged = false;
    /**
     * Set by the first plugged-in report. Resuming on plug-in needs one such report to have been
     * seen earlier, so the report delivered at registration never resumes playback.
     */
    private boolean wasPlugged = false;
    /**
     * -1 until startPlayback first registers the receivers and the call listener. The stop intent
     * puts it back to -1 so that the next start registers them again.
     */
    private int playerStarted = -1;
    private TelephonyManager telephonyManager;
    /**
     * 0 marks that a ringing call toggled playback. The idle state then toggles back only the
     * playback the call interrupted, and resets this to -1.
     */
    private int callPaused = -1;
    private NotificationController playerController;
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing toggles playback only while playing and not paused, through the same path
            // the notification button uses.
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                if (playState == 1 && pauseState == 0) {
                    callPaused = 0;
                   updateFromAction("ACTION_UPDATE_FROM_NOTIFICATION");
                }
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                if (playState == 1 && pauseState == 1 && callPaused == 0) {
                    callPaused = -1;
                    updateFromAction("ACTION_UPDATE_FROM_NOTIFICATION");
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };
    /**
     * Routes screen-off back through onStartCommand, which shows the lock screen if
     * KEY_VALUE_LOCK_SCREEN is set (default false, as the Settings switch shows it).
     */
    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {

       @Override
        public void onReceive(Context context, Intent intent) {
           if (context != null) {
               if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                   // Starting the service with the screen-off action hands the event to
                   // onStartCommand on this same running instance.
                   Intent next = new Intent();
                   next.setClass(context, ServiceMedia12.class);
                   next.setAction(Intent.ACTION_SCREEN_OFF);
                   startService(next);
               }
           }
       }
    };
    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                    // A missing state extra reads as -1 and matches neither case.
                    switch (intent.getIntExtra("state", -1)) {
                        case 0:
                            // Both preferences default to true, so pausing on unplug and resuming
                            // on plug-in stay on unless turned off.
                            boolean disconnect = PlaylistStore.getInstance(ServiceMedia12.this).getPreferences().getBoolean("KEY_VALUE_DISCONNECT", true);
                            if ((wasUnplugged) && (playState == 1) && (pauseState == 0) && disconnect)
                                updateFromAction("ACTION_UPDATE_FROM_NOTIFICATION");
                            wasUnplugged = true;
                            break;
                        case 1:
                            boolean isConnect = PlaylistStore.getInstance(ServiceMedia12.this).getPreferences().getBoolean("KEY_VALUE_CONNECT", true);
                            if ((playState == 1) && (pauseState == 1) && (wasPlugged) && isConnect) {
                                updateFromAction("ACTION_UPDATE_FROM_NOTIFICATION");
                            }
                            // A plug-in also sets wasUnplugged, so an unplug that follows a
                            // plug-in report toggles playback even if no unplug was seen before.
                            wasUnplugged = true;
                            wasPlugged = true;
                            break;
                    }
                }
            }
        }
    };

    public ServiceMedia12() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is returned for each bind, but getService always yields this same service
        // object.
        return new ServiceBinder();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        notificationManager = NotificationManagerCompat.from(this);
        // playerController is first set here, so every path that uses it relies on onCreate, which
        // Android runs before onStartCommand and onBind.
        playerController = new NotificationController(this, (WindowManager) getSystemService(Context.WINDOW_SERVICE));
        MusicPlayer.getInstance().setCompletionListener(this);
        // On each prepared song the previous static equalizer is released before initEffects sets
        // up effects for the new song.
        MusicPlayer.getInstance().setPreparedListener(new MusicPlayer.PreparedListener() {
            @Override
            public void onSongPrepared() {

                if (NotificationController.equalizer != null) {
                    NotificationController.equalizer.release();
                }
                playerController.initEffects();
            }
        });

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // Defaults here are shuffle 4 and repeat 0. advanceQueue rereads both from preferences on
        // each completion.
        shuffleMode = PlaylistStore.getInstance(this).getPreferences().getInt("KEY_SHUFFLE", 4);
        repeatMode = PlaylistStore.getInstance(this).getPreferences().getInt("KEY_REPEAT", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showNotification(Notification notification) {
        // Paused maps to state 2 and anything else to 1. For example, pauseState 1 gives 2, which
        // drops foreground status but reposts the notification so it stays visible.
        int state = ServiceMedia12.pauseState == 1 ? 2 : 1;
        if (foregroundState != state) {
            if (foregroundState == 1) {
            }
        }

        // The service's hashCode is the notification id, and removeNotification cancels that same
        // id, so both refer to one notification.
        final int notifyId = hashCode();
        if (state == 1) {
            startForeground(notifyId, notification);
        } else {
            // stopForeground(false) keeps the notification posted, and notify then updates it with
            // the new content.
            stopForeground(false);
            notificationManager.notify(notifyId, notification);
        }
        foregroundState = state;
    }

    /**
     * Registration is gated by playerStarted, so it happens once per session. Unregistering a
     * receiver that is not registered throws IllegalArgumentException, which the catch absorbs, as
     * with a stop intent before any start.
     */
    private void setScreenOffReceiverEnabled(boolean enabled) {
        if (enabled) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(screenOffReceiver, filter);
        } else {
            if (screenOffReceiver != null) {
                try {
                    unregisterReceiver(screenOffReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setHeadsetReceiverEnabled(boolean enabled) {
        if (enabled) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
            registerReceiver(headsetReceiver, filter);
        } else {
            if (headsetReceiver != null) {
                try {
                    unregisterReceiver(headsetReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    private void removeNotification() {
        stopForeground(true);
        notificationManager.cancel(hashCode());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a system restart. It and every other path return
        // START_NOT_STICKY, so the service is not recreated after being killed.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            if (PlaylistStore.getInstance(this).getPreferences().getBoolean("KEY_VALUE_LOCK_SCREEN", false)) {
                playerController.showLockScreen();
            }
            return START_NOT_STICKY;
        }
        // Resets the session flags before stopPlayback so that a later start registers the
        // receivers and listener anew. onUnlock runs first on the controller.
        if ("com.galmetro.beauty.music.stopforeground".equals(intent.getAction())) {
            playerController.onUnlock();
            playState = 2;
            wasUnplugged = false;
            wasPlugged = false;
            playerStarted = -1;
            stopPlayback();
            return START_NOT_STICKY;
        }
        // Next and previous from the notification are ignored unless playState is 1.
        if ("com.galmetro.beauty.music.next_notification".equals(intent.getAction())) {
             if (playState == 1) {
                skipForward("com.galmetro.beauty.music.next_notification");
            }
            return START_NOT_STICKY;
        }
        if ("com.galmetro.beauty.music.prev_notification".equals(intent.getAction())) {
            if (playState == 1) {
                skipBackward("com.galmetro.beauty.music.prev_notification");
            }
            return START_NOT_STICKY;
        }
        if("com.galmetro.beauty.music.play_notification".equals(intent.getAction())) {
            if(playState == 1) {
                 updateFromAction("ACTION_UPDATE_FROM_NOTIFICATION");
            }
            return START_NOT_STICKY;
        }
        try {
            // Any other intent starts playback if it carries a Song12 under KEY_CURRENT_SONG. The
            // song is only checked for null, and a failed cast is caught and printed.
            if (intent.getExtras() != null) {
                Song12 song = (Song12) intent.getExtras().getSerializable("KEY_CURRENT_SONG");
                if (song != null) {
                    startPlayback();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCompleted() {
        // advanceQueue runs first, so its change to currentIndex or the shuffle order is in place
        // when playNext reads it.
        advanceQueue();
        skipForward("com.galmetro.beauty.music.next_notification");
    }

    @Override
    public void updateNotification(Notification notification, int id) {
        showNotification(notification);
    }

    public void skipForward(String action) {
        playerController.playNext(action);
    }

    public void setPlaylist(ArrayList<Song12> playlist) {
        playerController.setPlaylist(playlist);
    }

    /**
     * Tears down in this order: the playlist, the receivers, the call listener, a fore_service
     * broadcast for other components, the player, the notification, and then the service itself.
     */
    public void stopPlayback() {
        playerController.clearPlaylist();
        setScreenOffReceiverEnabled(false);
        setHeadsetReceiverEnabled(false);
        if (telephonyManager != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        Intent stopFore = new Intent();
        stopFore.setAction("com.galmetro.beauty.music.fore_service");
        sendBroadcast(stopFore);

        MusicPlayer.getInstance().stop();
        removeNotification();
        stopSelf();
    }

    public void skipBackward(String action) {
        playerController.playPrevious(action);
    }


    public void startPlayback() {
        try {

            // playState is set before the song starts, so the receivers and notification intents
            // see an active session from here on.
            ServiceMedia12.playState = 1;

            playerController.startCurrentSong();

            // Only the first start of a session registers the receivers and call listener and
            // shows the notification. Later starts only refresh its views and content intent.
            if (playerStarted == -1) {
                setScreenOffReceiverEnabled(true);
                setHeadsetReceiverEnabled(true);
                if (telephonyManager != null)
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                playerController.showNotification();
                playerStarted = 1;
            }
            playerController.updateNotificationViews();

            playerController.updateContentIntent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateFromAction(String action) {
        playerController.togglePlayback(action);
    }

    public void advanceQueue() {

        // Modes are reread on every completion. repeat defaults to 4 here, unlike 0 in onCreate.
        int shuffle = PlaylistStore.getInstance(this).getPreferences().getInt("KEY_SHUFFLE", 4);
        int repeat = PlaylistStore.getInstance(this).getPreferences().getInt("KEY_REPEAT", 4);

        // Repeat mode 1 only decrements currentIndex and returns, which also skips the reshuffle.
        if ((repeat == 1)) {
            currentIndex--;
            return;
        }

        // Shuffle mode 3 asks the controller to pick a new shuffled index before the skip.
        if ((shuffle == 3)) {
            playerController.shuffleIndex();
        }
    }


    public ArrayList<Song12> getPlaylist() {
        return playerController.getPlaylist();
    }

    /**
     * NotificationCallback hook that only re-renders the notification views.
     */
    @Override
    public void refreshPlayback() {
        playerController.updateNotificationViews();
    }

    /**
     * Local binder. A client in the same process casts the IBinder from onBind and calls
     * getService to reach this instance.
     */
    public class ServiceBinder extends Binder {
        public ServiceMedia12 getService() {
            return ServiceMedia12.this;
        }
    }
}
