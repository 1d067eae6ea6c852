/*
 * Drives playback over a list of Song12 items and keeps a custom notification, in small and large
 * layouts, in step with it. showNotification must run before togglePlayback, updateContentIntent
 * or updateNotificationViews, because it creates the builder and both RemoteViews they change.
 * Skips from notification buttons or the lock-screen view go through playNext or playPrevious:
 * they move ServiceMedia12.currentIndex, start that song, mark the state as playing and ask the
 * callback to refresh. A countdown thread then ignores further skips for at least 500 ms. The
 * static audio effects attach to the player's audio session, so initEffects needs the media player
 * to exist.
 */
package com.galmetro.beauty.music.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.MusicPlayer;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.model.EqualizerSettings;
import com.galmetro.beauty.music.service.lock.LockScreenView;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.main_12.MainActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

/**
 * Builds and refreshes the playback notification. It owns the static audio effects on the player's
 * session, moves the shared index ServiceMedia12.currentIndex, and shows a full-screen view over
 * the lock screen.
 */
public class NotificationController implements LockScreenView.LockScreenListener {

    /**
     * Shared, null until initEffects succeeds; loadEqualizerSettings calls it inside a try, so a
     * null here is logged there, not thrown.
     */
    public static Equalizer equalizer
            ;
    public static BassBoost bassBoost;
    public static PresetReverb presetReverb;
    private NotificationCallback listener;
    /**
     * Ticks left in the skip block: skips act only at 0, resetCountdown sets 50 and the thread
     * takes one per 10 ms sleep.
     */
    private int countdown = 0;
    /**
     * The countdown thread loops while this is true; resetCountdown sets it before each new
     * thread.
     */
    private boolean countdownRunning = true;
    private WindowManager windowManager;
    private WindowManager.LayoutParams lockScreenLayoutParams;
    private LockScreenView lockScreenView;
    /**
     * Both views are created in showNotification and stay null before it runs.
     */
    private RemoteViews largeNotificationView;
    private RemoteViews smallNotificationView;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Last equalizer state read from preferences; stays null when no saved string exists.
     */
    public static EqualizerSettings equalizerSettings;
    /**
     * Indexed by ServiceMedia12.currentIndex; clearPlaylist sets it to null, after which size and
     * get calls throw.
     */
    private ArrayList<Song12> playlist;
    private PendingIntent contentIntent;
    /**
     * Built once per showNotification; later methods change its RemoteViews and post it again
     * under id 30.
     */
    private Notification notification;
    /**
     * Set on the first skip; resetCountdown uses it to refill a running countdown without starting
     * a second thread.
     */
    private Thread countdownThread;

    /**
     * Registers a low-importance channel and returns its id even if the manager is missing, so the
     * builder is keyed to the same id either way.
     */
    @TargetApi (Build.VERSION_CODES.O)
    private synchronized String createChannel(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService ( Context.NOTIFICATION_SERVICE );
        String channelId = "com.galmetro.beauty.music.channel_id";
        String channelName = "service is running ";
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel notificationChannel = new NotificationChannel ( channelId, channelName,
                importance );
        notificationChannel.enableLights ( true );
        notificationChannel.setLightColor ( Color.BLUE );

        if (notificationManager != null) {

            notificationManager.createNotificationChannel ( notificationChannel );

        }
        return channelId;
    }

    /**
     * Starts with an empty list so that size checks work before setPlaylist.
     */
    public NotificationController(NotificationCallback listener, WindowManager windowManager) {
        this.listener = listener;
        this.windowManager = windowManager;
        playlist = new ArrayList<> ( );
    }

    public ArrayList<Song12> getPlaylist() {
        return playlist;
    }

    public void setPlaylist(ArrayList<Song12> playlist) {
        this.playlist = playlist;
    }


    /**
     * A size of 0 leaves the index as it was; size 1 gives 0; larger sizes pick uniformly from 0
     * to size-1, e.g. 5 gives 0..4.
     */
    public void setRandomIndex(int size) {

        Random rand = new Random ( );
        if (size == 0) {

        } else {

            ServiceMedia12.currentIndex = size == 1 ? 0 : rand.nextInt ( size );
        }

    }

    /**
     * Creates the three effects at priority 0 on the player's session: the equalizer on, bass and
     * reverb off until applyEffects turns them on. If one constructor throws, the rest stay unset,
     * and loadEqualizerSettings still runs afterwards.
     */
    public void initEffects() {
        try {
            equalizer = new Equalizer ( 0, MusicPlayer.getInstance ( ).getMediaPlayer ( ).getAudioSessionId ( ) );
            equalizer.setEnabled ( true );
            bassBoost = new BassBoost ( 0, MusicPlayer.getInstance ( ).getMediaPlayer ( ).getAudioSessionId ( ) );
            bassBoost.setEnabled ( false );
            // Get the current bassBoost parameters
            BassBoost.Settings bassBoostSettingTemp = bassBoost.getProperties ( );
            // Create a new settings object from the current settings so
            // we don't have to change all the values.
            BassBoost.Settings bassBoostSetting = new BassBoost.Settings ( bassBoostSettingTemp.toString ( ) );
            // 52 matches the fallback applyEffects uses when no bass value is stored.
            bassBoostSetting.strength = (52);
            // Set the properties of the bassBoost effect
            bassBoost.setProperties ( bassBoostSetting );


            presetReverb = new PresetReverb ( 0, MusicPlayer.getInstance ( ).getMediaPlayer ( ).getAudioSessionId ( ) );
            presetReverb.setPreset ( PresetReverb.PRESET_NONE );
            presetReverb.setEnabled ( false );


        } catch (Exception e) {
            e.printStackTrace ( );
        }
        loadEqualizerSettings ( );
    }

    /**
     * Bass strength and reverb preset come from PlaylistStore, with -1 when absent; the equalizer
     * state is JSON in a separate preferences file. Without saved JSON nothing is applied and the
     * effects keep the state initEffects gave them.
     */
    public void loadEqualizerSettings() {
        int lastBassBoost = PlaylistStore.getInstance ( App.getAppContext ( ) ).preferences.getInt ( "KEY_BASS", -1 );
        int last3D = PlaylistStore.getInstance ( App.getAppContext ( ) ).preferences.getInt ( "KEY_3D", -1 );
        SharedPreferences preferences;
        preferences = App.getAppContext ( ).getSharedPreferences ( "name_share_equalizer", Context.MODE_PRIVATE );
        String equalizerSettingsBackUpString = preferences.getString ( "key_equalizer", "" );
        try {
            if (!equalizerSettingsBackUpString.equals ( "" )) {

                Type type = new TypeToken<EqualizerSettings> ( ) {
                }.getType ( );

                equalizerSettings = new Gson ( ).fromJson ( equalizerSettingsBackUpString, type );
                // This flag picks custom bands over a preset; the equalizer stays enabled in both
                // branches. Saved bands 1 to 5 go to band indexes 0 to 4.
                if (equalizerSettings.isEnabled ( )) {
                    equalizer.setBandLevel ( (short) 0, equalizerSettings.getBand1 ( ) );
                    equalizer.setBandLevel ( (short) 1, equalizerSettings.getBand2 ( ) );
                    equalizer.setBandLevel ( (short) 2, equalizerSettings.getBand3 ( ) );
                    equalizer.setBandLevel ( (short) 3, equalizerSettings.getBand4 ( ) );
                    equalizer.setBandLevel ( (short) 4, equalizerSettings.getBand5 ( ) );

                } else {

                    equalizer.usePreset ( (short) equalizerSettings.getPreset ( ) );
                }
                applyEffects ( lastBassBoost, last3D );
            }

        } catch (Exception e) {
            e.printStackTrace ( );
        }
    }

    /**
     * Turns both effects on; -1 in either argument means the default, bass strength 52 or
     * PRESET_NONE. Example: valueBass 300 and presetValue 2 give strength 300 and setPreset(2). An
     * exception is logged and the steps after it are skipped.
     */
    public void applyEffects(int valueBass, int presetValue) {
        try {

            bassBoost.setEnabled ( true );
            BassBoost.Settings bassBoostSettingTemp = bassBoost.getProperties ( );
            // Create a new settings object from the current settings so
            // we don't have to change all the values.
            BassBoost.Settings bassBoostSetting = new BassBoost.Settings ( bassBoostSettingTemp.toString ( ) );
            if (valueBass == -1) {
                bassBoostSetting.strength = (52);
            } else {
                bassBoostSetting.strength = ((short) valueBass);
            }
            // Set the properties of the bassBoost effect
            bassBoost.setProperties ( bassBoostSetting );
            // Apply the effect to the MediaPlayer by changing the AuxEffectSendLevel to a value that is not 0.
            MusicPlayer.getInstance ( ).getMediaPlayer ( ).setAuxEffectSendLevel ( 1 );


            // Set the preset of the preset reverb effect
            if (presetValue == -1) {

                presetReverb.setPreset ( PresetReverb.PRESET_NONE );
            } else {
                presetReverb.setPreset ( (short) presetValue );
            }
            presetReverb.setEnabled ( true );
            MusicPlayer.getInstance ( ).getMediaPlayer ( ).setAuxEffectSendLevel ( 1 );
        } catch (Exception e) {
            e.printStackTrace ( );
        }


    }

    /**
     * Acts only when no countdown is running, and wraps from the first song to the last. Example:
     * with 4 songs, index 0 becomes 3 and index 2 becomes 1. An empty action string skips the UI
     * broadcast.
     */
    public void playPrevious(final String action) {

        try {

            if (countdown == 0) {

                // With an empty list this gives -1, and startCurrentSong throws into the catch
                // before resetCountdown is reached.
                ServiceMedia12.currentIndex = ServiceMedia12.currentIndex == 0 ? (playlist.size ( )) - 1 : (ServiceMedia12.currentIndex) - 1;
                startCurrentSong ( );

                // 0 marks the new song as playing, so the next togglePlayback pauses it.
                ServiceMedia12.pauseState = 0;

                updateContentIntent ( );

                listener.refreshPlayback ( );

                if (!action.equals ( "" )) {
                    broadcastUpdate ( );
                }
            }
            // Runs even when the skip was ignored, so a tap during the block refills it to 50 and
            // lengthens it.
            resetCountdown ( );


        } catch (Exception e) {
            e.printStackTrace ( );
        }

    }

    /**
     * In shuffle mode 3 without repeat mode 1, a random index is chosen and then still moved
     * forward by one. Example: with 5 songs, a random 4 wraps to 0. Otherwise the index moves
     * forward in order and wraps from the last song to 0.
     */
    public void playNext(final String action) {
        try {

            if (countdown == 0) {
                if (ServiceMedia12.shuffleMode == 3 && !(ServiceMedia12.repeatMode == 1)) {

                    setRandomIndex ( playlist.size ( ) );
                }
                ServiceMedia12.currentIndex = ServiceMedia12.currentIndex == playlist.size ( ) - 1 ? 0 : ServiceMedia12.currentIndex + 1;
                startCurrentSong ( );
                ServiceMedia12.pauseState = 0;
                updateContentIntent ( );
                listener.refreshPlayback ( );
                if (!action.equals ( "" )) {
                    broadcastUpdate ( );
                }
            }
            resetCountdown ( );

        } catch (Exception e) {
            e.printStackTrace ( );
        }
    }

    /**
     * Throws if currentIndex is outside the playlist; every caller here wraps it in a try. The old
     * track is stopped first unless the play state is -1.
     */
    public void startCurrentSong() {
        Song12 song = playlist.get ( ServiceMedia12.currentIndex );
        if (MusicPlayer.getInstance ( ).getPlayState ( ) != -1) {
            MusicPlayer.getInstance ( ).stop ( );
        }
        MusicPlayer.getInstance ( ).play ( song );

    }

    /**
     * After this, getPlaylist returns null until setPlaylist is called again.
     */
    public void clearPlaylist() {

        playlist = null;
    }


    /**
     * A pauseState of 0 pauses and shows the play icon; any other value resumes and shows the
     * pause icon. The player and pauseState change before the views are touched, so calling this
     * before showNotification logs an exception after playback has already changed.
     */
    public void togglePlayback(String action) {

        try {
            if (ServiceMedia12.pauseState == 0) {

                MusicPlayer.getInstance ( ).pause ( );

                ServiceMedia12.pauseState = 1;

                largeNotificationView.setImageViewResource ( R.id.btn_image_play, R.drawable.ic_play_black_12 );
                smallNotificationView.setImageViewResource ( R.id.btn_image_play, R.drawable.ic_play_black_12 );
            } else {

                ServiceMedia12.pauseState = 0;

                MusicPlayer.getInstance ( ).resume ( );
                largeNotificationView.setImageViewResource ( R.id.btn_image_play, R.drawable.ic_pause_black_12 );

                smallNotificationView.setImageViewResource ( R.id.btn_image_play, R.drawable.ic_pause_black_12 );

            }

            // Id 30 is used for every post in this class, so each post replaces the one before it.
            listener.updateNotification ( notification, 30 );
            if (!action.equals ( "" )) {
                broadcastUpdate ( );
            }
        } catch (Exception e) {
            e.printStackTrace ( );
        }
    }

    /**
     * Same rule as setRandomIndex, applied to the current playlist size.
     */
    public void shuffleIndex() {
        Random rand = new Random ( );


        if (playlist.size ( ) == 0) {

        } else {

            ServiceMedia12.currentIndex = playlist.size ( ) == 1 ? 0 : rand.nextInt ( playlist.size ( ) );
        }
    }


    /**
     * Returns early while the view is still attached, which a non-null window token shows, so
     * repeated calls do not stack overlays. Otherwise it adds a fresh transparent full-screen view
     * that shows over the keyguard and dismisses it. This class is the view's listener, so its
     * buttons reach onNext, onPlayPause and onPrevious. A failure from addView is logged.
     */
    public void showLockScreen() {
        try {
            if (lockScreenView != null && lockScreenView.getWindowToken ( ) != null) {
                return;
            } else {
                lockScreenView = new LockScreenView ( App.getAppContext ( ) );
                lockScreenView.setOnListenerLockScreenView ( this );
                lockScreenLayoutParams = new WindowManager.LayoutParams ( );
                lockScreenLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                lockScreenLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                lockScreenLayoutParams.gravity = Gravity.CENTER;
                lockScreenLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                lockScreenLayoutParams.flags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                lockScreenLayoutParams.format = PixelFormat.TRANSPARENT;
                lockScreenView.setSystemUiVisibility ( View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION );
                windowManager.addView ( lockScreenView, lockScreenLayoutParams );
            }
        } catch (Exception e) {
            e.printStackTrace ( );
        }
    }

    /**
     * After removal the window token is null, so the next showLockScreen builds a new view;
     * removing a view that was never added throws and is logged.
     */
    @Override
    public void onUnlock() {
        try {
            windowManager.removeView ( lockScreenView );

        } catch (Exception e) {
            e.printStackTrace ( );
        }
    }

    /**
     * The lock screen passes non-empty action strings, so each of its buttons also sends the UI
     * broadcast.
     */
    @Override
    public void onNext() {
        playNext ( "com.galmetro.beauty.music.next_notification" );
    }

    @Override
    public void onPlayPause() {
        togglePlayback ( "ACTION_UPDATE_FROM_NOTIFICATION" );
    }

    @Override
    public void onPrevious() {
        playPrevious ( "com.galmetro.beauty.music.prev_notification" );


    }

    /**
     * Opens MainActivity with KEY_FROM_SERVICE set to 1. Request code 0 with FLAG_UPDATE_CURRENT
     * reuses one PendingIntent and refreshes its extras. The builder must already exist, and a
     * change here reaches a Notification only when build runs again in showNotification.
     */
    public void updateContentIntent() {
        Intent notif = new Intent ( );
        Bundle bundle = new Bundle ( );
        bundle.putInt ( "KEY_FROM_SERVICE", 1 );
        notif.putExtras ( bundle );
        notif.setClass ( App.getAppContext ( ), MainActivity.class );
        notif.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
        contentIntent = PendingIntent.getActivity ( App.getAppContext ( ), 0, notif, PendingIntent.FLAG_UPDATE_CURRENT );

        notificationBuilder.setContentIntent ( contentIntent );
    }

    /**
     * The song is read before the try, so an index outside the list throws to the caller. The
     * artist line shows the uploader's username when both user and avatar URL are present, and
     * getArtistSong otherwise. The play icon is reset to pause. The notification is posted at once
     * and again when the artwork loads or fails.
     */
    public void updateNotificationViews() {
        Song12 item = playlist.get ( ServiceMedia12.currentIndex );


        try {
            largeNotificationView.setTextViewText ( R.id.txt_name_no, item.getTitle ( ) );
            smallNotificationView.setTextViewText ( R.id.txt_name_no, item.getTitle ( ) );
            if (item.user == null || item.user.avatar_url == null) {

                largeNotificationView.setTextViewText ( R.id.txt_artist_no, item.getArtistSong ( ) );
                smallNotificationView.setTextViewText ( R.id.txt_artist_no, item.getArtistSong ( ) );
            } else {
                largeNotificationView.setTextViewText ( R.id.txt_artist_no, item.user.username );
                smallNotificationView.setTextViewText ( R.id.txt_artist_no, item.user.username );
            }
            largeNotificationView.setImageViewResource ( R.id.btn_image_play, R.drawable.ic_pause_black_12 );
            smallNotificationView.setImageViewResource ( R.id.btn_image_play, R.drawable.ic_pause_black_12 );

            // Returning true from onException consumes the failure, so the listener sets the error
            // image itself; returning false from onResourceReady lets the bitmap reach the
            // SimpleTarget below.
            Glide.with ( App.getAppContext ( ) ).load ( item.getArtwork_url ( ) ).asBitmap ( ).error ( R.drawable.ic_error_song_12 ).listener ( new RequestListener<String, Bitmap> ( ) {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    largeNotificationView.setImageViewResource ( R.id.img_avatar_notification, R.drawable.ic_error_song_12 );
                    smallNotificationView.setImageViewResource ( R.id.img_avatar_notification, R.drawable.ic_error_song_12 );
                    listener.updateNotification ( notification, 30 );
                    return true;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            } ).into ( new SimpleTarget<Bitmap> ( ) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                    largeNotificationView.setImageViewBitmap ( R.id.img_avatar_notification, resource );
                    smallNotificationView.setImageViewBitmap ( R.id.img_avatar_notification, resource );
                    listener.updateNotification ( notification, 30 );
                }

            } );

            listener.updateNotification ( notification, 30 );

        } catch ( Exception e ) {
            e.printStackTrace ( );

        }
    }

    /**
     * Sends an empty-extras broadcast with the action UI receivers listen for; the same string
     * passed to togglePlayback only serves as a non-empty marker.
     */
    public void broadcastUpdate() {
        final Intent uiUpdateIntent = new Intent ( ); //Another broadcaster is implement to update the UI
        Bundle extras = new Bundle ( );
        uiUpdateIntent.setAction ( "ACTION_UPDATE_FROM_NOTIFICATION" );
        uiUpdateIntent.putExtras ( extras );
        App.getAppContext ( ).sendBroadcast ( uiUpdateIntent );
    }

    /**
     * When idle it sets 50 and starts a thread that counts down once per 10 ms sleep, about 500 ms
     * in all. While a countdown is running it only refills to 50. Example: a skip at 0 ms and a
     * tap at 200 ms, when about 30 ticks remain, push the end to about 700 ms.
     */
    public void resetCountdown() {
        if (countdown == 0) {
            countdown = 50;
            countdownRunning = true;
            countdownThread = new Thread ( new Runnable ( ) {
                @Override
                public void run() {
                    while (countdownRunning) {
                        if (countdown == 0) {
                            // The thread exits once the count reaches 0. It leaves the flag alone,
                            // since a skip may already have started the next thread.
                            return;
                        }

                        countdown--;
                        try {
                            Thread.sleep ( 10 );
                        } catch (InterruptedException e) {
                            e.printStackTrace ( );
                        }
                    }
                }
            } );
            countdownThread.start ( );
        } else if (countdownThread != null) {

            countdown = 50;
        }

    }

    /**
     * Rebuilds both views and the builder on every call. The four service intents share request
     * code 0, but their actions differ, so they stay separate PendingIntents. It ends by filling
     * in and posting the views.
     */
    public void showNotification() {

        largeNotificationView = new RemoteViews ( App.getAppContext ( ).getPackageName ( ), R.layout.custom_notification_large_12 );
        smallNotificationView = new RemoteViews ( App.getAppContext ( ).getPackageName ( ), R.layout.custom_notification_small_12 );
        // Notification channels exist from Android O on, so older versions use the builder without
        // a channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = createChannel ( App.getAppContext ( ) );
            notificationBuilder = new NotificationCompat.Builder ( App.getAppContext ( ), channelId );
        } else {

            notificationBuilder = new NotificationCompat.Builder ( App.getAppContext ( ) );
        }

        updateContentIntent ( );
        Intent prev = new Intent ( );
        prev.setClass ( App.getAppContext ( ), ServiceMedia12.class );
        prev.setAction ( "com.galmetro.beauty.music.prev_notification" );
        PendingIntent prevIntent = PendingIntent.getService ( App.getAppContext ( ), 0, prev, 0 );
        Intent play = new Intent ( );
        play.setClass ( App.getAppContext ( ), ServiceMedia12.class );
        play.setAction ( "com.galmetro.beauty.music.play_notification" );
        PendingIntent playIntent = PendingIntent.getService ( App.getAppContext ( ), 0, play, 0 );
        Intent next = new Intent ( );
        next.setClass ( App.getAppContext ( ), ServiceMedia12.class );
        next.setAction ( "com.galmetro.beauty.music.next_notification" );
        PendingIntent nextIntent = PendingIntent.getService ( App.getAppContext ( ), 0, next, 0 );
        Intent close = new Intent ( );
        close.setClass ( App.getAppContext ( ), ServiceMedia12.class );
        close.setAction ( "com.galmetro.beauty.music.stopforeground" );
        PendingIntent closeIntent = PendingIntent.getService ( App.getAppContext ( ), 0, close, 0 );

        //large view
        largeNotificationView.setOnClickPendingIntent ( R.id.btn_image_prev, prevIntent );
        largeNotificationView.setOnClickPendingIntent ( R.id.btn_image_play, playIntent );
        largeNotificationView.setOnClickPendingIntent ( R.id.btn_image_next, nextIntent );
        largeNotificationView.setOnClickPendingIntent ( R.id.img_close, closeIntent );
        //small view
        smallNotificationView.setOnClickPendingIntent ( R.id.btn_image_prev, prevIntent );
        smallNotificationView.setOnClickPendingIntent ( R.id.btn_image_play, playIntent );
        smallNotificationView.setOnClickPendingIntent ( R.id.btn_image_next, nextIntent );
        smallNotificationView.setOnClickPendingIntent ( R.id.img_close, closeIntent );
        notificationBuilder.setSmallIcon ( R.drawable.icon_min_12 );
        notificationBuilder.setCustomContentView ( smallNotificationView );
        notificationBuilder.setCustomBigContentView ( largeNotificationView );
        notificationBuilder.setContentIntent ( contentIntent );
        notification = notificationBuilder.build ( );

        // Swiping the notification away sends the same stopforeground action as the close button.
        notification.deleteIntent = closeIntent;

        updateNotificationViews ( );
    }
}
