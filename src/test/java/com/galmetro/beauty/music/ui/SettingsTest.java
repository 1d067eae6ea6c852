/*
 * Exercises the Settings tab, the Themes screen, Back handling and the interstitial counter of the
 * library screens on a launched MainActivity under Robolectric. The static helpers shown, gone,
 * openSettings and icon wait on fragments by tag and read which drawable resource an ImageView was
 * built from; they are package-visible, so other tests can reuse them. EqualizerTest's shadows are
 * installed, and its statics are reset before and after each test, because the switches test plays
 * a song through EqualizerTest.playFirstSong. Each test launches its own activity, or builds one
 * from a restart intent.
 */
package com.galmetro.beauty.music.ui;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.galmetro.beauty.music.MusicPlayer;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.TestDevice;
import com.galmetro.beauty.music.ads.InterstitialAdManager;
import com.galmetro.beauty.music.service.lock.LockScreenView;
import com.galmetro.beauty.music.ui.main_12.MainActivity;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Settings tab with its links and switches, the Themes screen, Back with the exit dialog, and
 * the interstitial counter of the library screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {EqualizerTest.DeviceEqualizer.class, EqualizerTest.DeviceBassBoost.class})
public class SettingsTest {
    // The Robolectric application. Its shadow records started activities and services, and its
    // package manager is given a browser resolution below.
    private final Application app = RuntimeEnvironment.getApplication();

    // Runs both before and after each test, so static state left by any test here or in
    // EqualizerTest is cleared on both sides.
    @Before
    @After
    public void forget() throws Exception {
        EqualizerTest.forgetStatics();
    }

    // Blocks until a fragment with the tag is attached, then returns it. Tags such as
    // TAG_FRAGMENT_SETTING name the activity's screens.
    static Fragment shown(MainActivity activity, String tag) {
        TestDevice.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    // The inverse of shown: waits until no fragment with the tag remains in the manager.
    static void gone(MainActivity activity, String tag) {
        TestDevice.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) == null);
    }

    // Returns the settings fragment's root view. Rows and switch images are found from it.
    static View openSettings(MainActivity activity) {
        activity.findViewById(R.id.tab_settings).performClick();
        return shown(activity, "TAG_FRAGMENT_SETTING").getView();
    }

    // Reads the resource id that Robolectric recorded for the ImageView's drawable, so a switch's
    // state can be compared as switch_on_12 or switch_off_12.
    static int icon(View screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    // Clicks the row and pops the next intent recorded by the activity shadow. This is null if the
    // click started nothing.
    private Intent started(MainActivity activity, View row) {
        row.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linksGoOutAsIntents() throws Exception {
        MainActivity activity = TestDevice.launch();
        View screen = openSettings(activity);

        Intent policy = started(activity, screen.findViewById(R.id.relative_policy));
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.policy)), policy.getData());
        assertEquals(Uri.parse("market://details?id=com.galmetro.beauty.music"),
                started(activity, screen.findViewById(R.id.relative_rate_us)).getData());
        // The feedback row starts an intent whose EXTRA_INTENT holds the mail intent, the way a
        // chooser carries it; the inner intent is the one checked.
        Intent mail = started(activity, screen.findViewById(R.id.relative_feed_back)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // without a store app, Rate us opens the store's web page
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.galmetro.beauty.music");
        // With checkActivities(true), starting an intent that nothing resolves fails. The market:
        // intent therefore has no handler, and only the registered browser can take the web URL.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        assertEquals(web, started(activity, screen.findViewById(R.id.relative_rate_us)).getData());
    }

    @Test
    public void switchesShowAndStoreTheirStateAndAreRead() throws Exception {
        MainActivity activity = TestDevice.launch();
        // Something must be playing for the headset checks at the end of this test.
        EqualizerTest.playFirstSong(activity);
        // the lock screen starts off, in the switch and in the service
        activity.getMusicService().onStartCommand(new Intent(Intent.ACTION_SCREEN_OFF), 0, 1);
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getMusicService().getSystemService(Context.WINDOW_SERVICE));
        assertFalse(windows.getViews().stream().anyMatch(view -> view instanceof LockScreenView));
        View screen = openSettings(activity);
        assertEquals(R.drawable.switch_off_12, icon(screen, R.id.img_lock_enable));
        // The dis switch, by contrast, starts on.
        assertEquals(R.drawable.switch_on_12, icon(screen, R.id.img_dis_enable));

        // turning it on asks for the overlay permission first
        ShadowSettings.setCanDrawOverlays(false);
        // Without the overlay permission, confirming the dialog sends the user to the system
        // overlay settings instead of turning the switch on.
        screen.findViewById(R.id.relative_lock_screen).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestDevice.idleUntil(() -> true);
        Intent ask = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertEquals(Uri.parse("package:com.galmetro.beauty.music"), ask.getData());
        // The switch stays off until the permission result arrives.
        assertEquals(R.drawable.switch_off_12, icon(screen, R.id.img_lock_enable));
        ShadowSettings.setCanDrawOverlays(true);
        // Grants the permission and then delivers the activity result. The reopened screen below
        // shows the switch on.
        shadowOf(activity).receiveResult(ask, 0, null);
        // Each row toggles once. Since all three end off, dis, con and head all started on.
        for (int row : new int[]{R.id.relative_dis, R.id.relative_con, R.id.relative_head}) {
            screen.findViewById(row).performClick();
        }

        // Leaving for Library and reopening Settings rebuilds the screen, so the icons reflect
        // stored state rather than the old views.
        activity.findViewById(R.id.tab_library).performClick();
        gone(activity, "TAG_FRAGMENT_SETTING");
        screen = openSettings(activity);
        assertEquals(R.drawable.switch_on_12, icon(screen, R.id.img_lock_enable));
        for (int image : new int[]{R.id.img_dis_enable, R.id.img_con_enable, R.id.img_head_enable}) {
            assertEquals(R.drawable.switch_off_12, icon(screen, image));
        }
        // The lock-screen choice is stored in the default preferences under KEY_VALUE_LOCK_SCREEN.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("KEY_VALUE_LOCK_SCREEN", false));

        // unplugging the headset no longer pauses
        for (int i = 0; i < 2; i++) {
            // state 0 reports the headset as unplugged. Playback still running after both
            // broadcasts shows the turned-off switch stops the pause.
            app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
            TestDevice.idleUntil(() -> true);
        }
        assertTrue(MusicPlayer.getInstance().getMediaPlayer().isPlaying());
        // the headset button is ignored while its switch is off, and heard once it is on
        while (shadowOf(app).getNextStartedService() != null) {
            shadowOf(app).getNextStartedService();
        }
        pressHeadsetButton();
        assertNull(shadowOf(app).getNextStartedService());
        // Toggling the head row back on makes the same press start the service with the
        // play_notification action.
        screen.findViewById(R.id.relative_head).performClick();
        pressHeadsetButton();
        assertEquals("com.galmetro.beauty.music.play_notification", shadowOf(app).getNextStartedService().getAction());
    }

    private void pressHeadsetButton() {
        // Limited to the app's own package, so only its receiver gets the press, a HEADSETHOOK
        // key-down.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)));
        TestDevice.idleUntil(() -> true);
        // Advances the main looper by one second, so work the press posts with a delay up to that
        // has run before the caller checks started services.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void appliedThemeRestartsTheAppInItsColours() throws Exception {
        MainActivity activity = TestDevice.launch();
        // The default theme paints root white.
        assertEquals(Color.WHITE, ((ColorDrawable) activity.root.getBackground()).getColor());
        openSettings(activity).findViewById(R.id.relative_select_theme).performClick();
        View themes = shown(activity, "TAG_FRAGMENT_THEMES").getView();
        View defaultTheme = EqualizerTest.row(themes, R.id.recycleView, 0);
        View blackTheme = EqualizerTest.row(themes, R.id.recycleView, 1);
        assertTrue(TestDevice.texts(defaultTheme, new ArrayList<>()).contains("Default"));
        assertTrue(defaultTheme.findViewById(R.id.image_tick).isShown());
        assertFalse(blackTheme.findViewById(R.id.image_tick).isShown());

        blackTheme.performClick();
        // Cancel in the confirmation dialog stores no theme.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel_dialog).performClick();
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("KEY_THEME_SELECT", null));
        blackTheme.performClick();
        // relative_delete in the same dialog applies the choice: the key is stored and the
        // activity finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_delete).performClick();
        assertEquals("theme_black_12", PreferenceManager.getDefaultSharedPreferences(app).getString("KEY_THEME_SELECT", null));
        assertTrue(activity.isFinishing());

        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Building a new MainActivity from the restart intent replays the relaunch.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // The home fragment is awaited before root's background is read.
        shown(again, "TAG_FRAGMENT_HOME");
        // the black theme's primary colour, read from its asset
        assertEquals(Color.BLACK, ((ColorDrawable) again.root.getBackground()).getColor());
    }

    @Test
    public void backClosesSearchThenPopsThenAsksToExit() throws Exception {
        MainActivity activity = TestDevice.launch();
        View root = activity.getWindow().getDecorView();
        TestDevice.idleUntil(() -> TestDevice.texts(root, new ArrayList<>()).contains("Songs"));
        // Row 4 of the library list opens the songs screen. Rows 2 to 5 map to artist, album, song
        // and folder, as the last test shows.
        EqualizerTest.row(root, R.id.recycler_view_library, 4).performClick();
        shown(activity, "TAG_FRAGMENT_SONG");
        activity.onBackPressed();
        gone(activity, "TAG_FRAGMENT_SONG");

        activity.findViewById(R.id.tab_search).performClick();
        View search = shown(activity, "TAG_FRAGMENT_SEARCH").getView();
        search.findViewById(R.id.relative_search).performClick();
        assertTrue(search.findViewById(R.id.relative_container).isShown());
        // The first Back only closes the open search panel and shows no dialog.
        activity.onBackPressed();
        assertFalse(search.findViewById(R.id.relative_container).isShown());
        assertNull(ShadowDialog.getLatestDialog());

        // With nothing left to close or pop, Back shows the exit dialog. Its positive button
        // finishes the activity.
        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestDevice.idleUntil(() -> true);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialCounterAsksFirstAtTheSecondScreenThenEveryFifth() throws Exception {
        MainActivity activity = TestDevice.launch();
        View root = activity.getWindow().getDecorView();
        TestDevice.idleUntil(() -> TestDevice.texts(root, new ArrayList<>()).contains("Songs"));
        String[] tags = {"TAG_FRAGMENT_ARTIST", "TAG_FRAGMENT_ALBUM", "TAG_FRAGMENT_SONG", "TAG_FRAGMENT_FOLDER"};
        List<Integer> adRequests = new ArrayList<>();
        InterstitialAd last = null;
        for (int open = 1; open <= 7; open++) {
            // Openings cycle through the four screens. Open 1 gives index 0 (list row 2, artist),
            // open 5 gives index 0 again, and open 7 gives (7 − 1) % 4 = 2 (list row 4, song).
            int row = (open - 1) % 4;
            EqualizerTest.row(root, R.id.recycler_view_library, row + 2).performClick();
            shown(activity, tags[row]);
            // A new InterstitialAd object in the static field is counted as one ad request,
            // recorded with the opening number.
            if (InterstitialAdManager.interstitialAd != last) {
                last = InterstitialAdManager.interstitialAd;
                adRequests.add(open);
                // the ad service never loads an ad, so none covers the screen
                assertFalse(last.isLoaded());
            }
            activity.onBackPressed();
            gone(activity, tags[row]);
        }
        // Requests at openings 2 and 7: first at the second screen, then five openings later (2 +
        // 5 = 7).
        assertEquals(Arrays.asList(2, 7), adRequests);
    }
}
