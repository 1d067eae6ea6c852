/*
 * Test scaffolding that builds the device state the app expects. install() must run first so that
 * the media store and the MediaPlayer know the songs. runService() makes the service bindable
 * before an activity starts, and launch() chains these with the permission answer and waits for
 * the home fragment. idleUntil mixes looper runs with short sleeps so that background threads can
 * finish, and longPress and texts drive and read views for the tests.
 */
package com.galmetro.beauty.music;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmetro.beauty.music.service.ServiceMedia12;
import com.galmetro.beauty.music.ui.main_12.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import mediastore.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device under Robolectric: a media store holding the songs of stubs/mediastore/songs.json,
 * each of them playable by MediaPlayer.
 */
public final class TestDevice {

    private TestDevice() {
    }

    /**
     * Registers the media-store stand-in for the authority "media", fills it from the data file,
     * and registers every song's path (with its duration) with Robolectric's MediaPlayer.
     */
    public static void install() throws IOException {
        // Registering MediaStoreProvider under the authority "media" makes MediaStore URIs resolve
        // to it through the app's content resolver.
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(info);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        MediaStoreProvider.fill(resolver, new File(MediaStoreProvider.DATA_FILE));
        // Reads back every row's path and duration, so each song the library lists can also be
        // prepared.
        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION}, null, null, null);
        while (cursor.moveToNext()) {
            // Each path is registered with its duration and a preparation delay of 0, so
            // MediaPlayer reports the row's duration as soon as it is prepared.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cursor.getString(0)),
                    new ShadowMediaPlayer.MediaInfo(cursor.getInt(1), 0));
        }
        cursor.close();
    }

    /**
     * Runs RxJava's io and main-thread work in the calling thread, so results are there at once.
     */
    public static void runRxInline() {
        // Trampoline runs each task on the calling thread, so blockingGet and subscribe calls
        // complete before the next statement.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /**
     * Starts the app as a user would (with the media store filled and the service running, see
     * runService): the storage permission is granted when the app asks for it, and the main
     * thread runs until the home screen is there.
     */
    public static MainActivity launch() throws IOException {
        // The order matters: songs exist before anything reads them, and the binding exists before
        // the activity binds.
        install();
        runService();
        // setup() runs create, start and resume, during which the activity asks for the storage
        // permission.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Answering needs the request made during setup, so this comes after it.
        grantStorage(activity, true);
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_HOME") != null);
        return activity;
    }

    /** Lets the app start and bind ServiceMedia12, as the system would. */
    public static ServiceMedia12 runService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceMedia12.class);
        // Only create() is run; the binder from onBind is handed to the shadow application so
        // bindService calls receive it.
        ServiceController<ServiceMedia12> service = Robolectric.buildService(ServiceMedia12.class, intent).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ServiceMedia12.class),
                service.get().onBind(intent));
        return service.get();
    }

    /** Answers the app's storage permission request as a user would. */
    public static void grantStorage(MainActivity activity, boolean granted) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (granted) {
            // Granting in the shadow makes later permission checks agree with the answer passed
            // below.
            shadowOf(activity).grantPermissions(permissions);
        }
        int result = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // Answers with the activity's own request code; the activity must have requested a
        // permission before this is called.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                permissions, new int[]{result, result});
    }

    /** Runs the main thread, while background work goes on, until the condition holds (at most 5 s). */
    public static void idleUntil(BooleanSupplier condition) {
        // Each of the 250 rounds sleeps 20 ms, so sleeping alone adds up to 5 s; a condition that
        // is already true returns after one looper run.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The sleep gives background threads time to post their results to the main
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Thrown when the condition still fails after the last round.
        throw new AssertionError("timed out");
    }

    /** Presses the view with a finger, holds it past the long-press timeout and lets go. */
    public static void longPress(View view) {
        // The down and up events share this down time, so they form one gesture.
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the looper clock past the tap and long-press timeouts, so the posted long-press
        // check runs while the finger is down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout()));
        // The up event carries the advanced time.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // An always-true condition runs the looper once, delivering what the release posted.
        idleUntil(() -> true);
    }

    /** Adds the texts of the shown TextViews under the view to the list. */
    public static List<String> texts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree adds
        // nothing.
        if (!view.isShown()) {
            return texts;
        }
        // Views with empty text are skipped. Texts are added in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
