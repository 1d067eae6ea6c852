/*
 * Runs the playlist screens from launch under Robolectric: the playlist list and its sort, a
 * playlist's numbered songs, adding a song from the song menu, the editor with its cover, picker,
 * drag and swipe, and the rename and remove menu. setUp saves three playlists through
 * PlaylistStore and drops the store's singleton, so the launched app reads them the way a new
 * start would. The helpers stored, storedNames and reload drop the singleton again and load from
 * storage, so assertions check what was saved rather than what is in memory. The other helpers
 * find fragments by tag and wait on TestDevice.idleUntil, because fragment transactions and list
 * layout happen after the triggering click.
 */
package com.galmetro.beauty.music.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galmetro.beauty.music.MusicPlayer;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.TestDevice;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.model.Playlist;
import com.galmetro.beauty.music.service.ServiceMedia12;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.main_12.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playlists as a user runs them from the app's start: the list, a playlist's detail screen, the
 * sort, adding a song from the song menu, the editor, and the playlist menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlaylistsTest {
    /**
     * The image URI the gallery result hands back. It is later expected as the saved playlist's
     * key.
     */
    private static final String COVER = "content://media/external/images/media/7";
    /**
     * Copper and Lantern are the two songs of the "Beta" playlist, in that order.
     */
    private static final Song12 COPPER = song(105, "Copper", "/sdcard/Music/Copper.mp3");
    private static final Song12 LANTERN = song(106, "Lantern", "/sdcard/Music/Lantern.mp3");
    /**
     * A new activity is launched in each setUp, after the playlists are stored.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Drops any store instance left by an earlier test, so store() writes through a fresh one.
        restartStore();
        MusicPlayer.instance = null;
        ServiceMedia12.playState = 0;
        ServiceMedia12.lastAction = "";
        // The playlists are saved in the order Beta, Alpha, Gamma, and reloading returns that same
        // order, as storedNames shows. The last argument is the playlist's id. The second sort
        // gives Alpha (…002), Gamma (…001), Beta (…000), which is the ids from highest to lowest.
        store(new Playlist(null, "Beta", new ArrayList<>(Arrays.asList(COPPER, LANTERN)), "20240101120000000"),
                new Playlist(null, "Alpha", new ArrayList<>(), "20240101120000002"),
                new Playlist(null, "Gamma", new ArrayList<>(), "20240101120000001"));
        activity = TestDevice.launch();
    }

    @Test
    public void playlistsScreenListsTheStoredPlaylistsAndSortsThem() {
        RecyclerView list = openPlaylists();
        // The default order is by name.
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), names(list));

        activity.findViewById(R.id.txt_sort_playlist).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_artist).performClick();
        TestDevice.idleUntil(() -> names(list).equals(Arrays.asList("Alpha", "Gamma", "Beta")));
        // Choosing the relative_artist option saves 1 under KEY_SORT_PLAYLIST, so the choice
        // outlives the screen.
        assertEquals(1, PlaylistStore.getInstance(activity).preferences.getInt("KEY_SORT_PLAYLIST", 0));

        activity.onBackPressed();
        // After leaving and reopening the screen, the saved sort is applied again. In the sort
        // dialog, img_sort_artist marks the current choice.
        RecyclerView again = openPlaylists();
        assertEquals(Arrays.asList("Alpha", "Gamma", "Beta"), names(again));
        activity.findViewById(R.id.txt_sort_playlist).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, sort.findViewById(R.id.img_sort_artist).getVisibility());
        sort.findViewById(R.id.relative_title).performClick();
        TestDevice.idleUntil(() -> names(again).equals(Arrays.asList("Alpha", "Beta", "Gamma")));
    }

    @Test
    public void aTapOpensThePlaylistWithNumberedSongsThatPlay() throws Exception {
        // Row 1 in name order is "Beta".
        row(openPlaylists(), 1).performClick();
        RecyclerView songs = detailSongs();
        View second = row(songs, 1);
        // Each row contributes its number and then its title.
        assertEquals(Arrays.asList("1", "Copper", "2", "Lantern"),
                TestDevice.texts(songs, new ArrayList<>()));
        assertTrue(TestDevice.texts(activity.findViewById(R.id.relative_background_detail), new ArrayList<>())
                .containsAll(Arrays.asList("Beta", "2 songs")));

        second.performClick();
        assertEquals("Lantern", playing());
        Thread.sleep(700); // the app ignores a play within 500 ms of the last one
        activity.findViewById(R.id.linear_play).performClick();
        assertEquals("Copper", playing());
        Thread.sleep(700);
        activity.findViewById(R.id.linear_shuffle).performClick();
        // Shuffle mode 3 goes both to the service field and to KEY_SHUFFLE. The default of 4 makes
        // a missing key fail the assert.
        assertEquals(3, ServiceMedia12.shuffleMode);
        assertEquals(3, PlaylistStore.getInstance(activity).preferences.getInt("KEY_SHUFFLE", 4));
    }

    @Test
    public void addToPlaylistFromTheSongMenuAddsTheSongAndSaysWhere() throws Exception {
        RecyclerView list = openPlaylists();
        row(list, 1).performClick();
        // A long click on the Copper row opens the song action sheet.
        row(detailSongs(), 0).performLongClick();
        TestDevice.idleUntil(() -> fragment("blur_fragment_song") != null);
        Dialog sheet = ((DialogFragment) fragment("blur_fragment_song")).getDialog();
        sheet.findViewById(R.id.relative_add_playlist).performClick();
        // Add-to-playlist opens a new TAG_FRAGMENT_PLAYLIST. Waiting for a list other than the one
        // captured earlier makes sure the chooser is the new instance and not the old screen.
        TestDevice.idleUntil(() -> shown("TAG_FRAGMENT_PLAYLIST") && fragment("TAG_FRAGMENT_PLAYLIST").getView()
                .findViewById(R.id.recycler_view_play_list) != list);
        RecyclerView targets = fragment("TAG_FRAGMENT_PLAYLIST").getView().findViewById(R.id.recycler_view_play_list);
        // Row 2 is "Gamma".
        row(targets, 2).performClick();

        Dialog added = ShadowDialog.getLatestDialog();
        assertEquals("Added to Gamma", ((TextView) added.findViewById(R.id.txt_name_playlist)).getText().toString());
        // The confirmation is still up at 1900 ms and gone by 2000 ms, so it dismisses itself at
        // about 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(added.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(added.isShowing());
        assertEquals("Copper", stored("Gamma").getSongs().get(0).getTitle());

        activity.onBackPressed();
        TestDevice.idleUntil(() -> fragment("TAG_FRAGMENT_DETAIL") == null);
        // After going back, the original list is showing again. Its row 2, Gamma, now holds Copper
        // as song 1.
        row(list, 2).performClick();
        assertEquals(Arrays.asList("1", "Copper"), TestDevice.texts(row(detailSongs(), 0), new ArrayList<>()));
    }

    @Test
    public void newPlaylistTakesANameACoverAndSongsAndIsKept() {
        openPlaylists();
        activity.findViewById(R.id.add_play_list).performClick();
        View editor = editor();
        // Done with an empty name shows a toast and leaves the editor open.
        editor.findViewById(R.id.txt_done).performClick();
        assertEquals("Input Playlist Name", ShadowToast.getTextOfLatestToast());
        assertTrue(shown("TAG_NEW_FRAGMENT"));
        ((EditText) editor.findViewById(R.id.edt_name)).setText("Road trip");

        editor.findViewById(R.id.im_playlist).performClick();
        // In the cover dialog, relative_artist starts the gallery pick.
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_artist).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // Delivers the pick result as if the gallery had returned COVER.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(COVER)));

        editor.findViewById(R.id.ll_add_song).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView library = picker.findViewById(R.id.list_song);
        List<String> picked = new ArrayList<>();
        // Each title is read before its row is tapped, so picked keeps the tap order.
        for (int i = 0; i < 3; i++) {
            picked.add(title(row(library, i)));
            row(library, i).performClick();
        }
        assertEquals("3 songs added", ((TextView) picker.findViewById(R.id.txt_number_song_add)).getText().toString());
        // After this click, the three picked titles appear in lv_song_added, as the drag below
        // shows.
        picker.findViewById(R.id.txtSort).performClick();
        RecyclerView added = editor.findViewById(R.id.lv_song_added);
        // Dragging row 0's handle down by 1.5 row heights moves it below row 1: [a, b, c] becomes
        // [b, a, c].
        drag(added, 0, holder(added, 0).itemView.getHeight() * 1.5f);
        assertEquals(Arrays.asList(picked.get(1), picked.get(0), picked.get(2)), titles(added));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View first = holder(added, 0).itemView;
        // A horizontal swipe of 0.6 of the row width, starting a third of the way in, removes the
        // first row: [b, a, c] becomes [a, c].
        touch(added, first.getWidth() / 3f, first.getTop() + first.getHeight() / 2f, first.getWidth() * 0.6f, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(picked.get(0), picked.get(2)), titles(added));
        // The remove button on row 1 drops c, which leaves only a to be saved.
        holder(added, 1).itemView.findViewById(R.id.img_remove_song).performClick();
        editor.findViewById(R.id.txt_done).performClick();

        // list() is looked up again rather than reused, since the playlist screen's list may be a
        // new view after the editor closes.
        TestDevice.idleUntil(() -> names(list()).contains("Road trip"));
        Playlist kept = stored("Road trip");
        // The key of the saved playlist holds the cover URI.
        assertEquals(COVER, kept.getKey());
        assertEquals(1, kept.getSongs().size());
        assertEquals(picked.get(0), kept.getSongs().get(0).getTitle());
    }

    @Test
    public void editingWithACameraCoverSavesUnderTheSameIdAndCancelSavesNothing() {
        row(openPlaylists(), 1).performClick();
        detailSongs();
        activity.findViewById(R.id.txt_edit).performClick();
        View editor = editor();
        assertEquals("Beta", ((EditText) editor.findViewById(R.id.edt_name)).getText().toString());
        editor.findViewById(R.id.im_playlist).performClick();
        // In the cover dialog, relative_title starts the camera, with an output location passed as
        // EXTRA_OUTPUT.
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_title).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertTrue(capture.hasExtra(MediaStore.EXTRA_OUTPUT));
        // The result carries no data; the image is expected at the output location.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // Removing row 0 (Copper) leaves Lantern as the only song.
        row(editor.findViewById(R.id.lv_song_added), 0).findViewById(R.id.img_remove_song).performClick();
        editor.findViewById(R.id.txt_done).performClick();

        TestDevice.idleUntil(() -> !shown("TAG_NEW_FRAGMENT"));
        assertTrue(TestDevice.texts(activity.findViewById(R.id.relative_background_detail), new ArrayList<>())
                .contains("1 songs"));
        assertEquals(Arrays.asList("1", "Lantern"), TestDevice.texts(detailSongs(), new ArrayList<>()));
        Playlist kept = stored("Beta");
        // The id is unchanged, so editing replaced Beta in place instead of adding a playlist.
        assertEquals("20240101120000000", kept.getId());
        // The key is the external storage directory followed by digits and "Pic.jpg".
        assertTrue(kept.getKey().matches(Environment.getExternalStorageDirectory() + "/\\d+Pic\\.jpg"));
        activity.findViewById(R.id.linear_play).performClick();
        assertEquals("Lantern", playing());

        // a capture cancelled in the camera keeps the cover
        activity.findViewById(R.id.txt_edit).performClick();
        editor().findViewById(R.id.im_playlist).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_title).performClick();
        // A cancelled capture leaves the saved key as it was, as checked below.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        editor().findViewById(R.id.txt_done).performClick();
        TestDevice.idleUntil(() -> !shown("TAG_NEW_FRAGMENT"));
        assertEquals(kept.getKey(), stored("Beta").getKey());

        activity.findViewById(R.id.txt_edit).performClick();
        ((EditText) editor().findViewById(R.id.edt_name)).setText("Other");
        editor().findViewById(R.id.txt_cancel).performClick();
        TestDevice.idleUntil(() -> !shown("TAG_NEW_FRAGMENT"));
        // Cancel saves nothing: the names and their stored order match setUp.
        assertEquals(Arrays.asList("Beta", "Alpha", "Gamma"), storedNames());
    }

    @Test
    public void playlistMenuRenamesOnlyWithANameAndRemoves() {
        RecyclerView list = openPlaylists();
        // Row 0 is Alpha. Its img_detail opens the playlist menu.
        row(list, 0).findViewById(R.id.img_detail).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("Alpha", ((TextView) menu.findViewById(R.id.txt_name_play)).getText().toString());
        menu.findViewById(R.id.relative_rename_playlist).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.et_name);
        View ok = rename.findViewById(R.id.btn_ok);
        // OK is enabled only while the name is non-empty.
        name.setText("");
        assertFalse(ok.isEnabled());
        name.setText("Delta");
        assertTrue(ok.isEnabled());
        ok.performClick();
        // After the rename, name order puts Delta between Beta and Gamma.
        TestDevice.idleUntil(() -> names(list).equals(Arrays.asList("Beta", "Delta", "Gamma")));

        row(list, 0).findViewById(R.id.img_detail).performClick();
        // Row 0 is now Beta, which is the playlist removed.
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_remove).performClick();
        TestDevice.idleUntil(() -> names(list).equals(Arrays.asList("Delta", "Gamma")));
        assertEquals(Arrays.asList("Delta", "Gamma"), storedNames());
    }

    // ---- helpers ----

    private RecyclerView openPlaylists() {
        // Row 1 of the library list opens the playlists screen.
        RecyclerView library = activity.findViewById(R.id.recycler_view_library);
        row(library, 1).performClick();
        TestDevice.idleUntil(() -> shown("TAG_FRAGMENT_PLAYLIST"));
        return fragment("TAG_FRAGMENT_PLAYLIST").getView().findViewById(R.id.recycler_view_play_list);
    }

    private RecyclerView list() {
        return fragment("TAG_FRAGMENT_PLAYLIST").getView().findViewById(R.id.recycler_view_play_list);
    }

    private View editor() {
        TestDevice.idleUntil(() -> shown("TAG_NEW_FRAGMENT"));
        return fragment("TAG_NEW_FRAGMENT").getView();
    }

    private RecyclerView detailSongs() {
        TestDevice.idleUntil(() -> shown("TAG_FRAGMENT_DETAIL"));
        return fragment("TAG_FRAGMENT_DETAIL").getView().findViewById(R.id.recycler_detail_album_artist);
    }

    private Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private boolean shown(String tag) {
        Fragment fragment = fragment(tag);
        // Requires the fragment to be resumed with a view, so a fragment that is still being added
        // or is being removed does not count as shown.
        return fragment != null && fragment.isResumed() && fragment.getView() != null;
    }

    /** The row's view once the list has laid it out. */
    private static View row(RecyclerView list, int position) {
        TestDevice.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Called for its wait, so the holder returned next is never null.
        row(list, position);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** A finger on the row's drag handle, moved down by dy and lifted. */
    private static void drag(RecyclerView list, int position, float dy) {
        View handle = holder(list, position).itemView.findViewById(R.id.img_drag);
        int[] at = new int[2];
        int[] origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Subtracting the list's window position from the handle's gives the handle's centre in
        // the list's own coordinates, which dispatchTouchEvent expects. For example, a handle at
        // (300, 500) in a list at (0, 100) is touched at (300 + w/2, 400 + h/2).
        touch(list, at[0] - origin[0] + handle.getWidth() / 2f, at[1] - origin[1] + handle.getHeight() / 2f, 0, dy);
    }

    /** A finger put down on the list at (x, y), moved by (dx, dy) in ten steps and lifted. */
    private static void touch(RecyclerView list, float x, float y, float dx, float dy) {
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Events are 20 ms apart and the lift comes at 300 ms. Each move is followed by an
            // idle, so work posted by one move runs before the next.
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * i, MotionEvent.ACTION_MOVE,
                    x + dx * i / 10, y + dy * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 300, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Goes through holder for every position, so only rows that have been laid out can be
        // read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(title(holder(list, i).itemView));
        }
        return titles;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.txt_name)).getText().toString();
    }

    private static String playing() {
        // Waits until a current song exists and is playing, because the service starts playback
        // after the click returns.
        TestDevice.idleUntil(() -> MusicPlayer.getInstance().getCurrentSong() != null
                && MusicPlayer.getInstance().getMediaPlayer().isPlaying());
        return MusicPlayer.getInstance().getCurrentSong().getTitle();
    }

    /** The playlist as a new start of the app reads it back. */
    private static Playlist stored(String name) {
        for (Playlist playlist : reload()) {
            if (playlist.getName().equals(name)) {
                return playlist;
            }
        }
        // Fails the test when no saved playlist has the name.
        throw new AssertionError(name + " not stored");
    }

    private static List<String> storedNames() {
        List<String> names = new ArrayList<>();
        for (Playlist playlist : reload()) {
            names.add(playlist.getName());
        }
        return names;
    }

    private static List<Playlist> reload() {
        try {
            // Drops the singleton first so loadPlaylists reads from storage, not from the list
            // held in memory.
            restartStore();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return PlaylistStore.getInstance(RuntimeEnvironment.getApplication()).loadPlaylists();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads child views only, so just the rows currently laid out are listed, which covers all
        // three playlists here.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
        }
        return names;
    }

    /** Stores the playlists as an earlier run of the app would have left them. */
    private static void store(Playlist... playlists) throws Exception {
        PlaylistStore store = PlaylistStore.getInstance(RuntimeEnvironment.getApplication());
        // Adds to the store's in-memory list and saves it. Dropping the instance afterwards leaves
        // only the saved copy for the app to load.
        store.getPlaylists().addAll(Arrays.asList(playlists));
        store.savePlaylists();
        restartStore();
    }

    /** Drops the store's instance, as a restart of the app does. */
    private static void restartStore() throws Exception {
        // The private static field instance is cleared through reflection. The next getInstance
        // call then has no instance held.
        Field instance = PlaylistStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static Song12 song(int id, String title, String path) {
        // Only the id, title and path differ between the test songs; every other value is the same
        // for all of them.
        return new Song12(id, 22, null, title, "The Wires", path, 12, "Static", false, 176000);
    }
}
