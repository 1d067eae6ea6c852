/*
 * Two start-up paths of MainActivity under Robolectric, both built with TestDevice. The first
 * draws the home screen to a PNG and checks its tab texts, the hidden bottom view and the started
 * music service. The second denies the storage permission and follows the rationale dialog.
 */
package com.galmetro.beauty.music;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.galmetro.beauty.music.service.ServiceMedia12;
import com.galmetro.beauty.music.ui.main_12.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as the README's start command runs it: MainActivity opens on the Library tab
 * with the device's songs; target/screen.png shows the screen and the texts on it are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void opensOnTheLibraryTab() throws Exception {
        MainActivity activity = TestDevice.launch();
        View root = activity.getWindow().getDecorView();
        // The tab labels appear after background loading, so the main thread is run until
        // "Folders" is among the shown texts.
        TestDevice.idleUntil(() -> TestDevice.texts(root, new ArrayList<>()).contains("Folders"));

        // The bitmap takes the root's laid-out size, so the screen must already be laid out here;
        // NATIVE graphics mode makes the draw real pixels.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = TestDevice.texts(root, new ArrayList<>());
        System.out.println("Texts on screen: " + texts);

        assertTrue(texts.containsAll(java.util.Arrays.asList("Library", "Playlists", "Artists", "Albums",
                "Songs", "Folders", "Browse", "Search", "Equalizer", "Settings")));
        // The view with id relative_below is not shown on a fresh start.
        assertFalse(activity.findViewById(R.id.relative_below).isShown());
        // The first service the activity started must be ServiceMedia12.
        assertEquals(ServiceMedia12.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // The service binder set up by runService must have reached the activity.
        assertTrue(activity.getMusicService() != null);
    }

    @Test
    public void refusedPermissionShowsTheRationaleAndAsksAgain() {
        // The binding is registered before the activity is built, so its bind at start-up finds
        // the service.
        TestDevice.runService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Denies the permission the activity asked for during setup, which should bring up the
        // rationale dialog.
        TestDevice.grantStorage(activity, false);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click, which includes the new permission request.
        shadowOf(Looper.getMainLooper()).idle();
        // The request code must be the one the activity uses for its storage request, showing it
        // asked again.
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(dialog.isShowing());
    }
}
