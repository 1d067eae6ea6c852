/*
 * Drives the Equalizer tab of a launched MainActivity and checks that its presets, bands,
 * custom/preset switch and dials reach the audio effects kept in NotificationController's statics.
 * The shadow Equalizer and BassBoost answer the effects' parameter queries with a fixed level
 * range, three presets and strength support. The main test has to call playFirstSong first,
 * because the effects are only awaited once a song is prepared. openEqualizer and leave then tear
 * the fragment down and rebuild it, to check what it saved. forgetStatics runs before and after
 * each test so no player, effect or store carries into the next.
 */
package com.galmetro.beauty.music.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.galmetro.beauty.music.MusicPlayer;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.TestDevice;
import com.galmetro.beauty.music.ads.InterstitialAdManager;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.service.NotificationController;
import com.galmetro.beauty.music.service.ServiceMedia12;
import com.galmetro.beauty.music.ui.main_12.MainActivity;
import com.galmetro.beauty.music.widget.AnalogController;
import com.galmetro.beauty.music.widget.VerticalSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowEqualizer;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The Equalizer tab: presets, bands, the custom/preset switch and the two dials reach the effects
 * that the service creates when a song is prepared, and come back when the tab opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {EqualizerTest.DeviceEqualizer.class, EqualizerTest.DeviceBassBoost.class})
public class EqualizerTest {

    /** The device's equalizer: levels -1500..1500 mB and three presets. */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        /**
         * Answers the effect's parameter reads; the first int of the parameter buffer is the
         * parameter id that picks the answer.
         */
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            ByteBuffer value = ByteBuffer.allocate(32).order(ByteOrder.nativeOrder());
            switch (parameter.order(ByteOrder.nativeOrder()).getInt(0)) {
                case Equalizer.PARAM_LEVEL_RANGE:
                    // flip leaves exactly the two shorts readable; a range of -1500..1500 is what
                    // gives the band bars their maximum of 3000.
                    return Optional.of((ByteBuffer) value.putShort((short) -1500).putShort((short) 1500).flip());
                case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                    return Optional.of((ByteBuffer) value.putShort((short) 3).flip());
                case Equalizer.PARAM_GET_PRESET_NAME:
                    // The preset index is the second int of the parameter, at byte 4, and the name
                    // is returned null-terminated; an index above 2 would throw.
                    return Optional.of(ByteBuffer.wrap((new String[]{"Normal", "Rock", "Jazz"}[parameter.getInt(4)] + "\0").getBytes()));
                default:
                    return super.getDefaultParameter(parameter);
            }
        }
    }

    /** The device's bass boost: strength supported, starting at 0. */
    @Implements(BassBoost.class)
    public static class DeviceBassBoost extends ShadowAudioEffect {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // Strength reads as two zero bytes, so the boost starts at 0; every other parameter
            // reads as the int 1, which is how strength support is reported.
            return Optional.of(parameter.order(ByteOrder.nativeOrder()).getInt(0) == BassBoost.PARAM_STRENGTH
                    ? ByteBuffer.allocate(2) : ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(0, 1));
        }
    }

    // Measures and lays out the list by hand at 1080x1920 so the holder for the position is bound
    // without waiting for a frame; a position that is still unbound makes
    // findViewHolderForAdapterPosition return null and the call fail.
    static View row(View root, int recyclerId, int position) {
        RecyclerView list = root.findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Plays the first song as a user would: Library, Songs, the first row. */
    static void playFirstSong(MainActivity activity) {
        View root = activity.getWindow().getDecorView();
        TestDevice.idleUntil(() -> TestDevice.texts(root, new ArrayList<>()).contains("Songs"));
        // Library row 4 opens the Songs screen, as LocalMusicTest's open(4, TAG_FRAGMENT_SONG)
        // also shows.
        row(root, R.id.recycler_view_library, 4).performClick();
        TestDevice.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_SONG") != null);
        View songs = activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_SONG").getView();
        TestDevice.idleUntil(() -> ((RecyclerView) songs.findViewById(R.id.recycler_album_artist)).getAdapter().getItemCount() > 0);
        // Row 1 is the first song, since row 0 of the songs list is a letter header.
        row(songs, R.id.recycler_album_artist, 1).performClick();
        // Waits for the reverb effect to be set after the song is prepared; the test then reads
        // the equalizer and bass boost statics too, and back returns to the main screen.
        TestDevice.idleUntil(() -> NotificationController.presetReverb != null);
        activity.onBackPressed();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same moment, and dispatchTouchEvent sends the event
        // through the view's own touch handling.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Drags the dial from straight below its centre to the given point. */
    static void turn(View dial, float dx, float dy) {
        float x = dial.getWidth() / 2f, y = dial.getHeight() / 2f;
        // the dial takes its centre when it is drawn on the screen
        dial.draw(new Canvas(Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888)));
        // The drag starts 100 px straight below the centre; both the move and the release land on
        // the centre shifted by (dx, dy).
        touch(dial, MotionEvent.ACTION_DOWN, x, y + 100);
        touch(dial, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(dial, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    static View openEqualizer(MainActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.tab_equalizer).performClick();
        // The fragment is added asynchronously, so the lookup by tag is retried until it appears.
        TestDevice.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_EQUALIZER") != null);
        return activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_EQUALIZER").getView();
    }

    /** Leaves the equalizer for the Settings tab, which saves its state. */
    static MainActivity leave(MainActivity activity) {
        activity.findViewById(R.id.tab_settings).performClick();
        // Waiting for removal ensures the fragment has gone through its teardown before the caller
        // reopens the tab.
        TestDevice.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_EQUALIZER") == null);
        return activity;
    }

    @Before
    public void setUp() throws Exception {
        // Cleared before each test as well as after, so statics left by any earlier test in the
        // same JVM cannot affect this one.
        forgetStatics();
        // the spinner tells its selection at layout, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void tearDown() throws Exception {
        forgetStatics();
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Clears what the app keeps in statics between tests. */
    static void forgetStatics() throws Exception {
        // The store's instance field is private, so it is reset by reflection.
        Field store = PlaylistStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        NotificationController.equalizer = null;
        NotificationController.bassBoost = null;
        NotificationController.presetReverb = null;
        InterstitialAdManager.interstitialAd = null;
        MainActivity.isActive = false;
        MusicPlayer.instance = null;
        ServiceMedia12.playState = 0;
        ServiceMedia12.pauseState = 0;
        ServiceMedia12.lastAction = "";
    }

    @Test
    public void changesReachTheEffectsAndAreRestored() throws Exception {
        MainActivity activity = TestDevice.launch();
        playFirstSong(activity);
        View screen = openEqualizer(activity);
        Spinner spinner = screen.findViewById(R.id.spinnerPreset);
        VerticalSeekBar bar = screen.findViewById(R.id.sb_910hz);
        // The three names come from DeviceEqualizer's preset answers, in index order.
        assertEquals(Arrays.asList("Normal", "Rock", "Jazz"), Arrays.asList(spinner.getAdapter().getItem(0),
                spinner.getAdapter().getItem(1), spinner.getAdapter().getItem(2)));
        // 3000 is the span of the level range: 1500 - (-1500).
        assertEquals(3000, bar.getMax());
        // The screen opens in preset mode, with the band bars disabled.
        assertFalse(bar.isEnabled());
        spinner.setSelection(2);
        // The selection reaches the live equalizer only after pending work runs, so the test polls
        // for preset 2 instead of checking at once.
        TestDevice.idleUntil(() -> NotificationController.equalizer.getCurrentPreset() == 2);

        screen = openEqualizer(leave(activity));
        spinner = screen.findViewById(R.id.spinnerPreset);
        bar = screen.findViewById(R.id.sb_910hz);
        // Lets the rebuilt screen finish restoring before its spinner and the equalizer are read.
        TestDevice.idleUntil(() -> true);
        assertEquals("Jazz", spinner.getSelectedItem());
        assertEquals(2, NotificationController.equalizer.getCurrentPreset());

        // The switch moves to custom mode: the bars turn on and the preset spinner turns off.
        screen.findViewById(R.id.tvSwipeEnableOrNot).performClick();
        assertTrue(bar.isEnabled());
        assertFalse(spinner.isEnabled());
        // A touch a quarter of the way down the vertical bar sets progress 3000 * 3/4 = 2250,
        // which is level 2250 - 1500 = 750 mB on band 2.
        touch(bar, MotionEvent.ACTION_DOWN, 5, bar.getHeight() / 4f);
        touch(bar, MotionEvent.ACTION_MOVE, 5, bar.getHeight() / 4f);
        assertEquals(750, NotificationController.equalizer.getBandLevel((short) 2));
        // Dragging the bass dial to the right of its centre drives the boost strength to 1000,
        // which shows back as 19 on the dial after reopening.
        turn(screen.findViewById(R.id.controllerBass), 100, 1);
        assertEquals(1000, NotificationController.bassBoost.getRoundedStrength());
        // Dragging the 3D dial to the left selects the medium-room reverb preset.
        turn(screen.findViewById(R.id.controller3D), -100, 0);
        assertEquals(PresetReverb.PRESET_MEDIUMROOM, NotificationController.presetReverb.getPreset());

        // the reopened screen sets the saved level again
        NotificationController.equalizer.setBandLevel((short) 2, (short) 0);
        // The band was zeroed by hand, so the 750 read after reopening proves the screen writes
        // its saved level back to the equalizer.
        screen = openEqualizer(leave(activity));
        assertTrue(screen.findViewById(R.id.sb_910hz).isEnabled());
        // Progress 2250 is the saved level 750 shifted by the range's 1500.
        assertEquals(2250, ((VerticalSeekBar) screen.findViewById(R.id.sb_910hz)).getProgress());
        assertEquals(750, NotificationController.equalizer.getBandLevel((short) 2));
        assertEquals(19, ((AnalogController) screen.findViewById(R.id.controllerBass)).getProgress());
        // the reverb preset (0..6) is shown back on the 19-step dial: 2 * 19 / 6
        assertEquals(6, ((AnalogController) screen.findViewById(R.id.controller3D)).getProgress());
    }

    @Test
    public void withoutASongTheScreenOnlyFlipsItsSwitch() throws Exception {
        MainActivity activity = TestDevice.launch();
        View screen = openEqualizer(activity);
        VerticalSeekBar bar = screen.findViewById(R.id.sb_60hz);
        Spinner spinner = screen.findViewById(R.id.spinnerPreset);
        // With no song there is no equalizer, so the spinner has no presets.
        assertEquals(0, spinner.getCount());
        // The first tap leaves the bars off and the spinner on, and the second turns the bars on:
        // the switch flips even with no equalizer behind it.
        screen.findViewById(R.id.tvSwipeEnableOrNot).performClick();
        assertFalse(bar.isEnabled());
        assertTrue(spinner.isEnabled());
        turn(screen.findViewById(R.id.controllerBass), 100, 1);
        screen.findViewById(R.id.tvSwipeEnableOrNot).performClick();
        assertTrue(bar.isEnabled());
        leave(activity);
        // KEY_BASS is absent, so the default -1 comes back: turning the dial with no bass boost
        // saved nothing.
        assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("KEY_BASS", -1));
    }

}
