/*
 * End-to-end Robolectric tests of playback. They launch MainActivity, take its bound
 * ServiceMedia12 and start a nine-song queue from Library > Songs, with one extra tagged MP3
 * inserted into the media store. Each test then acts through the now-playing bar, the player
 * fragment, RemoteViews inflated from the foreground notification, broadcasts, the lock-screen
 * window or direct service calls. It checks the result through MusicPlayer's current song and the
 * views. Static playback state lives in MusicPlayer, the stores, ServiceMedia12, MainActivity and
 * PlayMusicFragment and outlasts a test, so resetStatics clears it before each one. Start intents
 * the app sends itself are not run by Robolectric, so deliverStarts feeds them to the service;
 * skips are preceded by skipsAllowed.
 */
package com.galmetro.beauty.music.service;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galmetro.beauty.music.MusicPlayer;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.TestDevice;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.cache.RecentTrackStore;
import com.galmetro.beauty.music.service.lock.LockScreenView;
import com.galmetro.beauty.music.ui.main_12.MainActivity;
import com.galmetro.beauty.music.ui.play_12.PlayMusicFragment;
import com.galmetro.beauty.music.utils.MusicActionHelper;
import com.lantouzi.wheelview.WheelView;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import at.blogc.android.views.ExpandableTextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playback started from the Songs screen: the service's queue, the now-playing bar, the player
 * screen and its song sheet, the notification, the lock screen, the headset and phone calls. The
 * queue: Aria, Blue Hour, Copper, Dune Walk, Electric Avenue Nights, Harbor Song, Lantern, Morning
 * Light, 1999 Anthem.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PlaybackTest.Wallpaper.class)
public class PlaybackTest {

    /** The device's wallpaper (Robolectric's own WallpaperManager shadow needs SDK 36 classes). */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        @Implementation
        protected Drawable getDrawable() {
            // A fixed color drawable, so code that reads the wallpaper always gets a non-null
            // drawable.
            return new ColorDrawable(0xff336699);
        }
    }

    /**
     * Set by playFromSongs; every test starts with it.
     */
    private MainActivity activity;
    /**
     * The service the activity is bound to; the tests call its methods and feed it start intents
     * directly.
     */
    private ServiceMedia12 service;

    @Before
    public void resetStatics() throws Exception {
        // Nulled singletons are rebuilt lazily on next use, so no queue, recent track or playlist
        // data leaks from the previous test.
        MusicPlayer.instance = null;
        RecentTrackStore.instance = null;
        // PlaylistStore's instance field is not reachable directly, so reflection clears it;
        // set(null, ...) works because the field is static.
        Field store = PlaylistStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        // Play, pause and index state are statics on the service class, so a new service would
        // otherwise inherit them.
        ServiceMedia12.playState = 0;
        ServiceMedia12.pauseState = 0;
        ServiceMedia12.currentIndex = 0;
        ServiceMedia12.lastAction = "";
        MainActivity.isActive = false;
        PlayMusicFragment.screenMode = 0;
    }

    /**
     * Launches the app with one more song, Aria (lyrics in its tag, a picture as its album art),
     * opens Library > Songs and taps the row at the adapter position (1 Aria, 5 Copper, 7 Dune Walk).
     */
    private void playFromSongs(int position) throws Exception {
        // Launch first: the service is bound by the activity and is needed for everything after.
        activity = TestDevice.launch();
        service = activity.getMusicService();
        // The .mp3 suffix makes jaudiotagger pick its MP3 reader for this file.
        File song = File.createTempFile("aria", ".mp3");
        // A 417-byte block with four fixed leading bytes, written 40 times, is enough for
        // AudioFileIO.read to accept the file and add a tag to it.
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF; frame[1] = (byte) 0xFB; frame[2] = (byte) 0x90; frame[3] = (byte) 0x64;
        try (FileOutputStream out = new FileOutputStream(song)) {
            for (int i = 0; i < 40; i++) {
                out.write(frame);
            }
        }
        AudioFile audio = AudioFileIO.read(song);
        // The two-line lyrics are what the player's lyrics view later shows for Aria.
        audio.getTagOrCreateAndSetDefault().setField(FieldKey.LYRICS, "First line\nSecond line");
        audio.commit();
        // A 40x40 PNG whose path becomes album_art, so artwork for Aria comes from a file, not a
        // resource.
        File art = File.createTempFile("aria", ".png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", art);
        ContentValues values = new ContentValues();
        // Name/value pairs read two at a time by the loop below; duration 180000 ms matches the
        // shadow player's media info.
        String[] columns = {"title", "Aria", "artist", "Clara Vance", "album", "Arias", "album_id", "25",
                "album_art", art.getPath(), "duration", "180000", "_data", song.getPath()};
        for (int i = 0; i < columns.length; i += 2) {
            values.put(columns[i], columns[i + 1]);
        }
        activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // Without registered media info the shadow MediaPlayer cannot prepare this path; 180000 is
        // the duration and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
        // Waits until the inserted song has been picked up and the library list has its rows, more
        // than five.
        TestDevice.idleUntil(() -> activity.findViewById(R.id.recycler_view_library) != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_view_library)).getAdapter().getItemCount() > 5);
        // Row 4 of the library list opens Songs.
        row(activity.findViewById(R.id.recycler_view_library), 4).performClick();
        TestDevice.idleUntil(() -> activity.findViewById(R.id.recycler_album_artist) != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_album_artist)).getAdapter().getItemCount() > 3);
        row(activity.findViewById(R.id.recycler_album_artist), position).performClick();
        // The tests treat play state 0 as the point where the tapped song has started.
        TestDevice.idleUntil(() -> MusicPlayer.getInstance().getPlayState() == 0);
    }

    /**
     * Returns the row's item view at an adapter position; view holders exist only after the list
     * is measured and laid out.
     */
    private static View row(RecyclerView list, int position) {
        // 720 px is the 360dp screen width at xhdpi (2x); the 6000 px height keeps every row of
        // the nine-song lists laid out, so the lookup is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the time pass, for the main thread and in real time. */
    private static void pass(int ms) {
        // Advances the paused main looper's clock, running messages posted for up to ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        // Then waits the same span in wall-clock time for work timed by System.currentTimeMillis
        // or by other threads.
        long end = System.currentTimeMillis() + ms;
        TestDevice.idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Waits until the service takes skips again (it ignores them for about 500 ms after one). */
    private void skipsAllowed() throws Exception {
        // Reflection reaches the service's private playerController, a NotificationController
        // whose int countdown is non-zero right after a skip.
        Field controller = ServiceMedia12.class.getDeclaredField("playerController");
        Field countdown = NotificationController.class.getDeclaredField("countdown");
        controller.setAccessible(true);
        countdown.setAccessible(true);
        Object player = controller.get(service);
        // At most 250 rounds of 20 ms, about 5 s; the loop ends early once countdown reads 0 and
        // never fails on its own.
        for (int i = 0; i < 250 && countdown.getInt(player) != 0; i++) {
            pass(20);
        }
    }

    /** Hands the service the start requests sent to it, as the system would. */
    private void deliverStarts() {
        // Idling first lets posted work that calls startService run, so its intent is in the
        // queue.
        TestDevice.idleUntil(() -> true);
        Intent intent;
        // Each call pops one start request; they are handed over in the order they were sent.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            service.onStartCommand(intent, 0, 1);
        }
        // Idles again so work the handled intents posted has run before the caller asserts.
        TestDevice.idleUntil(() -> true);
    }

    private static String playing() {
        // Null while the player is paused, so assertNull(playing()) means paused.
        return MusicPlayer.getInstance().getMediaPlayer().isPlaying() ? MusicPlayer.getInstance().getCurrentSong().getTitle() : null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The resource shown by the image view; 0 or less for a picture from a file (the artwork). */
    private static int image(View root, int id) {
        Drawable drawable = ((ImageView) root.findViewById(id)).getDrawable();
        // A missing drawable gives Integer.MAX_VALUE so waits on "<= 0" stay false until a picture
        // arrives; a drawable not made from a resource gives 0.
        return drawable == null ? Integer.MAX_VALUE : shadowOf(drawable).getCreatedFromResId();
    }

    /** Touches the view at (x, y) and moves by dx, dy in steps; the window is drawn as things settle. */
    private static void swipe(View view, float x, float y, float dx, float dy) {
        // All events share the down time t; event times advance 20 ms per move, matching the
        // looper clock that idles between them.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Move i is at i tenths of the way, e.g. with dy = 1000 the fifth move is 500 px down.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        View root = view.getRootView();
        // About 960 ms of 16 ms frames; drawing the root into a bitmap each frame also runs
        // draw-time work that idling alone does not.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** Slides the finger along the seek bar from its start to the fraction of its length. */
    private static void slide(SeekBar bar, float fraction) {
        // The finger starts at the track's left end and moves fraction of the track width, e.g.
        // width 600 with 30 px padding each side and 0.5 moves 270 px.
        swipe(bar, bar.getPaddingLeft(), bar.getHeight() / 2f, fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()), 0);
    }

    /** Taps the now-playing bar and waits for the player and its Up Next list. */
    private View openPlayer() {
        // relative_layout is the tappable part of the now-playing bar.
        activity.findViewById(R.id.relative_layout).performClick();
        TestDevice.idleUntil(() -> activity.playMusicFragment.getView() != null);
        // Extra time for the Up Next list to be filled after the view exists.
        pass(500);
        return activity.playMusicFragment.getView();
    }

    @Test
    public void notificationShowsTheSongItsButtonsActAndItsTapOpensThePlayer() throws Exception {
        playFromSongs(1);
        // Waits until the notification shows artwork loaded from the album_art file, not a
        // placeholder resource.
        TestDevice.idleUntil(() -> image(notification(), R.id.img_avatar_notification) <= 0);
        View shown = notification();
        assertEquals("Aria", text(shown, R.id.txt_name_no));
        assertEquals("Clara Vance", text(shown, R.id.txt_artist_no));
        skipsAllowed();
        // Clicks on inflated RemoteViews send their pending intents, which only queue start
        // requests; deliverStarts runs them.
        shown.findViewById(R.id.btn_image_next).performClick();
        deliverStarts();
        assertEquals("Blue Hour", playing());
        // The old inflation does not change, so a fresh one is read for the new song's artist.
        assertEquals("Amir Sol", text(notification(), R.id.txt_artist_no));
        // the home screen's bar follows
        assertEquals("Blue Hour", text(activity.findViewById(R.id.relative_below), R.id.txt_name_play));
        skipsAllowed();
        shown.findViewById(R.id.btn_image_prev).performClick();
        deliverStarts();
        assertEquals("Aria", playing());
        // The play button toggles: first click pauses, second resumes the same song.
        shown.findViewById(R.id.btn_image_play).performClick();
        deliverStarts();
        assertNull(playing());
        shown.findViewById(R.id.btn_image_play).performClick();
        deliverStarts();
        assertEquals("Aria", playing());

        // a tap starts the app (when the user has left it) on the player
        Intent tap = shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).getSavedIntent();
        // A second MainActivity started from that intent must open the player fragment by itself.
        MainActivity started = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        TestDevice.idleUntil(() -> started.playMusicFragment != null && started.playMusicFragment.getView() != null);
        assertEquals("Aria", text(started.playMusicFragment.getView(), R.id.txt_name_song));

        // close stops the service, and the bar hides
        shown.findViewById(R.id.img_close).performClick();
        deliverStarts();
        // Closing leaves no MediaPlayer, the service stopped by itself, no notifications, and the
        // activity's bar hidden.
        assertNull(MusicPlayer.getInstance().getMediaPlayer());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        assertFalse(activity.findViewById(R.id.relative_below).isShown());
    }

    /** The expanded notification as the system shows it. */
    private View notification() {
        Context app = RuntimeEnvironment.getApplication();
        // Inflating bigContentView into a parent gives the views the expanded notification would
        // show.
        return shadowOf(service).getLastForegroundNotification().bigContentView.apply(app, new FrameLayout(app));
    }

    @Test
    public void aCallAndTheHeadsetPauseAndResumeAsTheSettingsSay() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the headset is plugged in; the system tells a new listener so at once
        app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        playFromSongs(1);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Setting the call state notifies the service's phone listener at once; ringing pauses,
        // idle resumes.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertNull(playing());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals("Aria", playing());
        // With default settings, unplugging pauses and plugging back resumes.
        headset(0);
        assertNull(playing());
        headset(1);
        assertEquals("Aria", playing());

        // the user's own pause is not resumed when a call ends, nor by a plug with the setting off
        service.updateFromAction("");
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertNull(playing());
        // Turning off both headset settings: a plug no longer resumes.
        PlaylistStore.getInstance(app).getPreferences().edit().putBoolean("KEY_VALUE_CONNECT", false)
                .putBoolean("KEY_VALUE_DISCONNECT", false).apply();
        headset(1);
        assertNull(playing());
        // The second toggle resumes; the unplug after it must then leave playback running.
        service.updateFromAction("");
        headset(0);
        assertEquals("Aria", playing());
    }

    private static void headset(int state) {
        // Idling after the broadcast lets the receiver run before the caller asserts.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
        TestDevice.idleUntil(() -> true);
    }

    @Test
    public void headsetButtonPressesPlayPauseSkipAndGoBack() throws Exception {
        // Copper is queue index 2; one press pauses, the second resumes.
        playFromSongs(5);
        press(1);
        assertNull(playing());
        press(1);
        assertEquals("Copper", playing());
        skipsAllowed();
        // Two quick presses skip to the next song, three go back one.
        press(2);
        assertEquals("Dune Walk", playing());
        skipsAllowed();
        press(3);
        assertEquals("Copper", playing());
        // With KEY_VALUE_HEADSET off, button presses change nothing.
        PlaylistStore.getInstance(service).getPreferences().edit().putBoolean("KEY_VALUE_HEADSET", false).apply();
        skipsAllowed();
        press(2);
        assertEquals("Copper", playing());
    }

    /** Presses the headset's button quickly the given number of times. */
    private void press(int times) {
        // Only ACTION_DOWN events are sent; presses are 100 ms apart on the looper clock.
        for (int i = 0; i < times; i++) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The 500 ms pause after the last press lets the count settle and its action fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        deliverStarts();
    }

    @Test
    public void lockScreenShowsTheSongAndUnlocks() throws Exception {
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        playFromSongs(7);
        // Written straight to the public preferences field with commit, so it is stored before the
        // screen-off broadcast.
        PlaylistStore.getInstance(activity).preferences.edit().putBoolean("KEY_VALUE_LOCK_SCREEN", true).commit();
        screenOff();
        LockScreenView lock = lockScreen();
        // The clock and date fill in after the view is shown, so wait for an HH:MM time and a
        // non-empty date.
        TestDevice.idleUntil(() -> text(lock, R.id.txt_time).matches("\\d\\d:\\d\\d") && !text(lock, R.id.txt_date).isEmpty());
        assertEquals("Dune Walk", text(lock, R.id.txt_name_play));
        // The lock screen joins artist and album with a bare hyphen, unlike the player's " - ".
        assertEquals("Amir Sol-Desert Tapes", text(lock, R.id.txt_artist_play));
        // The bar's max is the song's duration in ms.
        assertEquals(201000, ((SeekBar) lock.findViewById(R.id.seek_bar)).getMax());
        assertEquals(6, ((SeekBar) lock.findViewById(R.id.sb_vol)).getProgress());
        lock.findViewById(R.id.im_play).performClick();
        assertNull(playing());
        lock.findViewById(R.id.im_play).performClick();
        skipsAllowed();
        lock.findViewById(R.id.im_next).performClick();
        TestDevice.idleUntil(() -> "Electric Avenue Nights".equals(text(lock, R.id.txt_name_play)));
        assertEquals("Electric Avenue Nights", playing());
        // Laid out at 720x1280, the configured 360x640dp screen at xhdpi, so the swipe's
        // coordinates fall inside the view.
        lock.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        lock.layout(0, 0, 720, 1280);
        // Swiping up from y 1200 to 100 unlocks; the view is removed from the window manager.
        swipe(lock, 360, 1200, 0, -1100);
        assertNull(lockScreen());
        // the unlocked view's clock and volume bar no longer follow the time and the volume
        ((TextView) lock.findViewById(R.id.txt_time)).setText("");
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // Notifies observers of the music-volume setting, as a volume change would reach a view
        // that follows it.
        activity.getContentResolver().notifyChange(Settings.System.getUriFor(Settings.System.VOLUME_MUSIC), null);
        // 1.2 s covers at least one clock tick and the volume callback, had they still been
        // running.
        pass(1200);
        assertEquals("", text(lock, R.id.txt_time));
        assertEquals(6, ((SeekBar) lock.findViewById(R.id.sb_vol)).getProgress());

        // the next lock screen runs its clock; the lock button unlocks and turns the lock screen off
        screenOff();
        // A new view is added each time the screen turns off, not the unlocked one reused.
        LockScreenView again = lockScreen();
        TestDevice.idleUntil(() -> text(again, R.id.txt_time).matches("\\d\\d:\\d\\d"));
        again.findViewById(R.id.img_lock_enable).performClick();
        // The lock button both unlocks and turns the setting off, so the next screen-off adds no
        // lock screen.
        assertNull(lockScreen());
        screenOff();
        assertNull(lockScreen());
    }

    private void screenOff() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The screen-off receiver starts the service; deliverStarts runs that request, which adds
        // the lock view.
        deliverStarts();
    }

    private LockScreenView lockScreen() {
        WindowManager windows = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        // The shadow window manager lists views added through addView; the lock screen is found by
        // type, null if absent.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view instanceof LockScreenView) {
                return (LockScreenView) view;
            }
        }
        return null;
    }

    @Test
    public void nowPlayingBarAndPlayerShowTheSongAndControlPlayback() throws Exception {
        playFromSongs(1);
        View bar = activity.findViewById(R.id.relative_below);
        assertTrue(bar.isShown());
        assertEquals("Aria", text(bar, R.id.txt_name_play));
        assertEquals("Clara Vance", text(bar, R.id.txt_artist_play));
        // The bar's artwork is loaded asynchronously from the album_art file.
        TestDevice.idleUntil(() -> image(bar, R.id.img_song_play) <= 0);
        bar.findViewById(R.id.img_play_pause).performClick();
        assertNull(playing());
        // While paused, the bar's button shows the play icon.
        assertEquals(R.drawable.ic_play_black_12, image(bar, R.id.img_play_pause));
        bar.findViewById(R.id.img_play_pause).performClick();
        assertEquals("Aria", playing());
        skipsAllowed();
        bar.findViewById(R.id.img_next).performClick();
        assertEquals("Blue Hour", text(bar, R.id.txt_name_play));

        View player = openPlayer();
        assertEquals("Blue Hour", text(player, R.id.txt_name_song));
        assertEquals("Amir Sol - Desert Tapes", text(player, R.id.txt_artist_song));
        // Blue Hour's song has no lyrics tag, so the lyrics area stays hidden.
        assertFalse(player.findViewById(R.id.relative_lyrics).isShown());
        skipsAllowed();
        player.findViewById(R.id.im_pre).performClick();
        assertEquals("Aria", text(player, R.id.txt_name_song));
        // Going back to Aria shows both its file artwork and its lyrics once loaded.
        TestDevice.idleUntil(() -> image(player, R.id.img_song) <= 0 && player.findViewById(R.id.relative_lyrics).isShown());
        ExpandableTextView lyrics = player.findViewById(R.id.txt_lyrics);
        assertEquals("First line\nSecond line", lyrics.getText().toString());
        // Expanding animates, so pass lets it finish before isExpanded and the Hide label are
        // checked.
        player.findViewById(R.id.txt_show_lyrics).performClick();
        pass(1000);
        assertTrue(lyrics.isExpanded());
        assertEquals("Hide", text(player, R.id.txt_show_lyrics));
        player.findViewById(R.id.im_play).performClick();
        assertNull(playing());
        assertEquals(R.drawable.ic_play_black_12, image(player, R.id.im_play));
        player.findViewById(R.id.im_play).performClick();
        assertEquals("Aria", playing());

        // after 3 s of playing the seek bar and the times have moved on; sliding to the middle seeks there
        SeekBar seek = player.findViewById(R.id.seek_bar);
        // After 3 s of playing, at least 2000 ms of progress allows for timer slack.
        pass(3000);
        assertTrue(seek.getProgress() >= 2000);
        // The start label shows elapsed time; the end label shows the remaining time with a
        // leading minus, from the 180000 ms duration.
        assertEquals(MusicActionHelper.formatTime(seek.getProgress()), text(player, R.id.txt_time_begin));
        assertEquals("-" + MusicActionHelper.formatTime(180000 - seek.getProgress()), text(player, R.id.txt_time_end));
        slide(seek, 0.5f);
        // Sliding halfway lands near 90000 ms, within 10 percent, and the MediaPlayer itself seeks
        // to within 1.5 s of the bar.
        assertEquals(90000, seek.getProgress(), 9000);
        assertEquals(seek.getProgress(), MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition(), 1500);

        SeekBar volume = player.findViewById(R.id.sb_vol);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The volume bar sets the system music stream, not only its own progress.
        slide(volume, 0.6f);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        activity.getContentResolver().notifyChange(Settings.System.getUriFor(Settings.System.VOLUME_MUSIC), null);
        // An outside change to volume 3 reaches the bar through the settings observer.
        TestDevice.idleUntil(() -> volume.getProgress() == 3);

        skipsAllowed();
        player.findViewById(R.id.im_next).performClick();
        TestDevice.idleUntil(() -> "Blue Hour".equals(playing()));
        // the notification's previous redraws the player
        skipsAllowed();
        // The notification's previous action is given straight to the service; the open player
        // must redraw for Aria.
        service.onStartCommand(new Intent("com.galmetro.beauty.music.prev_notification").setClass(activity, ServiceMedia12.class), 0, 1);
        TestDevice.idleUntil(() -> "Aria".equals(text(player, R.id.txt_name_song)));
    }

    @Test
    public void queueWrapsAroundAndEndsOfSongsFollowRepeatAndShuffle() throws Exception {
        // Five bands of 100 to 500, with unquoted keys, saved before playback so the first song
        // applies them.
        RuntimeEnvironment.getApplication().getSharedPreferences("name_share_equalizer", Context.MODE_PRIVATE).edit()
                .putString("key_equalizer", "{enabled:true,band1:100,band2:200,band3:300,band4:400,band5:500}").apply();
        playFromSongs(1);
        // the song gets the saved equalizer bands
        assertEquals(300, NotificationController.equalizer.getBandLevel((short) 2));
        assertEquals(400, NotificationController.equalizer.getBandLevel((short) 3));
        skipsAllowed();
        // Backward from index 0 wraps to the last of the nine songs; forward from there wraps back
        // to index 0.
        service.skipBackward("");
        TestDevice.idleUntil(() -> "1999 Anthem".equals(playing()));
        skipsAllowed();
        service.skipForward("");
        TestDevice.idleUntil(() -> "Aria".equals(playing()));
        // With repeat and shuffle off, a finished song plays the next in queue order.
        endOfSong();
        assertEquals("Blue Hour", playing());

        View player = openPlayer();
        // One tap stores repeat mode 1, under which a finished song restarts itself.
        player.findViewById(R.id.linear_repeat).performClick();
        assertEquals(1, PlaylistStore.getInstance(activity).getPreferences().getInt("KEY_REPEAT", 0));
        // Playing 2 s first shows the restart: the position falls back under 1000 ms.
        pass(2000);
        endOfSong();
        assertEquals("Blue Hour", playing());
        assertTrue(MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition() < 1000);

        // with shuffle, five ends of songs do not just walk down the queue (odds of that: 1 in 9^5)
        player.findViewById(R.id.linear_repeat).performClick();
        player.findViewById(R.id.linear_shuffle).performClick();
        // Shuffle is stored as 3; the default 4 tells a missing key from a stored value.
        assertEquals(3, PlaylistStore.getInstance(activity).getPreferences().getInt("KEY_SHUFFLE", 4));
        String order = "";
        for (int i = 0; i < 5; i++) {
            endOfSong();
            // Appends each new index; from Blue Hour at index 1, a plain walk would give 2, 3, 4,
            // 5, 6.
            order += ServiceMedia12.currentIndex;
        }
        assertNotEquals("23456", order);
        // Back closes the player; reopening must restore shuffle on and repeat off from the saved
        // settings.
        activity.onBackPressed();
        View again = openPlayer();
        assertTrue(again.findViewById(R.id.linear_shuffle).isSelected());
        assertFalse(again.findViewById(R.id.linear_repeat).isSelected());
    }

    private void endOfSong() throws Exception {
        // Waits the same way as before a skip, then fires the completion callback as if the song
        // had reached its end.
        skipsAllowed();
        shadowOf(MusicPlayer.getInstance().getMediaPlayer()).invokeCompletionListener();
        TestDevice.idleUntil(() -> MusicPlayer.getInstance().getPlayState() == 0);
    }

    @Test
    public void upNextReordersByDragAndPlaysATappedRowAndThePlayerCloses() throws Exception {
        // Copper is queue index 2, after Aria and Blue Hour.
        playFromSongs(5);
        RecyclerView queue = openPlayer().findViewById(R.id.recycler_playing);
        assertEquals(9, queue.getAdapter().getItemCount());
        // Aria's handle is dragged down two and a half rows, below Copper (the current song)
        View first = row(queue, 0);
        View handle = first.findViewById(R.id.img_drag);
        // The touch starts at the centre of row 0's handle and moves 2.5 row heights down, past
        // Blue Hour and Copper.
        swipe(queue, handle.getLeft() + handle.getWidth() / 2f, first.getHeight() / 2f, 0, first.getHeight() * 2.5f);
        // Rows list a title then an artist, so six texts cover three rows: Blue Hour, Copper,
        // Aria.
        assertEquals(Arrays.asList("Blue Hour", "Amir Sol", "Copper", "The Wires", "Aria", "Clara Vance"),
                TestDevice.texts(queue, new ArrayList<>()).subList(0, 6));
        // Aria moved below Copper, so Copper's index drops from 2 to 1 while it keeps playing.
        assertEquals(1, ServiceMedia12.currentIndex);
        assertEquals("Copper", playing());
        // Blue Hour is picked up and put down where it lay: Copper stays the current song
        swipe(queue, handle.getLeft() + handle.getWidth() / 2f, row(queue, 0).getHeight() / 2f, 0, 0);
        assertEquals(1, ServiceMedia12.currentIndex);

        // In the new order Blue Hour, Copper, Aria, Dune Walk, row 3 is Dune Walk.
        row(queue, 3).performClick();
        TestDevice.idleUntil(() -> "Dune Walk".equals(playing()));
        assertEquals(3, ServiceMedia12.currentIndex);

        // the drop button, or a swipe down, closes the player
        activity.playMusicFragment.getView().findViewById(R.id.img_touch_drop).performClick();
        TestDevice.idleUntil(() -> activity.playMusicFragment.getView() == null);
        assertTrue(activity.findViewById(R.id.relative_below).isShown());
        // A swipe down of 900 px from near the top closes the player, like the drop button.
        swipe(openPlayer().getRootView(), 360, 100, 0, 900);
        TestDevice.idleUntil(() -> activity.playMusicFragment.getView() == null);
        assertTrue(activity.findViewById(R.id.relative_below).isShown());
        // Neither way of closing opens a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void songSheetSharesAndItsSleepTimerStopsPlayback() throws Exception {
        playFromSongs(1);
        View player = openPlayer();
        player.findViewById(R.id.img_more_play).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet lists the song's title, artist and album, then its actions, in that order.
        assertEquals(Arrays.asList("Aria", "Clara Vance", "Arias", "Add to Playlist", "Sleep Timer", "Share Song", "Cancel"),
                TestDevice.texts(sheet.getWindow().getDecorView(), new ArrayList<>()));
        sheet.findViewById(R.id.txt_cancel_dialog).performClick();
        assertFalse(sheet.isShowing());

        player.findViewById(R.id.img_more_play).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_add_share_song).performClick();
        // Sharing starts a chooser, whose EXTRA_INTENT holds the ACTION_SEND intent.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Cursor aria = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID}, "title = 'Aria'", null, null);
        assertTrue(aria.moveToFirst());
        // The shared stream URI ends in the song's media-store id.
        assertEquals(aria.getString(0), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        // the wheel's 5 minutes set the alarm, OFF cancels it
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        sleepTimer(player, 1);
        // Entry 1 sets an alarm 5 minutes ahead, within 5 s, and stores 5 under KEY_SLEEP_MODE.
        assertEquals(System.currentTimeMillis() + 5 * 60000, shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs(), 5000);
        assertEquals(5, PlaylistStore.getInstance(activity).getPreferences().getInt("KEY_SLEEP_MODE", 0));
        // Entry 0 is OFF and removes the alarm.
        sleepTimer(player, 0);
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        sleepTimer(player, 1);
        // Firing the alarm sends a start request; once delivered the service stops itself and
        // KEY_SLEEP_MODE goes back to 0, where -1 is the missing-key default.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        deliverStarts();
        assertNull(MusicPlayer.getInstance().getMediaPlayer());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(0, PlaylistStore.getInstance(activity).getPreferences().getInt("KEY_SLEEP_MODE", -1));
    }

    /** Opens the song sheet's sleep timer, turns the wheel to the entry (0 OFF, 1 5 min...) and sets it. */
    private static void sleepTimer(View player, int entry) {
        player.findViewById(R.id.img_more_play).performClick();
        // relative_remove is the sheet's Sleep Timer row; it opens the wheel dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_remove).performClick();
        Dialog timer = ShadowDialog.getLatestDialog();
        ((WheelView) timer.findViewById(R.id.wheelPicker)).setValue(entry);
        timer.findViewById(R.id.set_button).performClick();
        assertFalse(timer.isShowing());
    }
}
