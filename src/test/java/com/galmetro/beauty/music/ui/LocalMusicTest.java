/*
 * Runs the local-music flows of a launched MainActivity as taps on its views, waiting through
 * TestDevice.idleUntil wherever a condition can be polled. shown, row and open return screens and
 * list rows only once they are resumed or bound. assertPlays checks the player, the service queue,
 * the bottom bar and the recent-track store together, then sleeps past MainPresenter's 500 ms
 * guard so the next play is not ignored. setUp clears the static singletons the app keeps, so each
 * test starts with no player, no stores and shuffle mode 0. The titles, counts and paths asserted
 * are those of the device's media library.
 */
package com.galmetro.beauty.music.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galmetro.beauty.music.MusicPlayer;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.TestDevice;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.cache.RecentTrackStore;
import com.galmetro.beauty.music.model.Playlist;
import com.galmetro.beauty.music.model.RecentTrack;
import com.galmetro.beauty.music.service.ServiceMedia12;
import com.galmetro.beauty.music.soundcloud.model.MiniUserEntity;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.container_12.album.AlbumFragment;
import com.galmetro.beauty.music.ui.container_12.artist.ArtistFragment;
import com.galmetro.beauty.music.ui.container_12.folder.FolderFragment;
import com.galmetro.beauty.music.ui.container_12.song.SongFragment;
import com.galmetro.beauty.music.ui.main_12.MainActivity;
import com.galmetro.beauty.music.ui.playlist_12.home.PlayListFragment;
import com.galmetro.beauty.music.ui.tag_12.EditTagFragment;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The local-music jobs as a user runs them from the app's start: the Library tab, the Albums,
 * Artists, Songs and Folders screens, the detail screens, the song action sheet, the tag editor and
 * playing a list (MainPresenter.playSongs).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp-xhdpi")
public class LocalMusicTest {
    /**
     * Titles in the order the Songs screen plays them; "1999 Anthem" comes last, after every title
     * that starts with a letter.
     */
    private static final List<String> BY_TITLE = asList("Blue Hour", "Copper", "Dune Walk",
            "Electric Avenue Nights", "Harbor Song", "Lantern", "Morning Light", "1999 Anthem");
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // instance is private, so reflection resets it.
        Field store = PlaylistStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        RecentTrackStore.instance = null;
        MusicPlayer.instance = null;
        ServiceMedia12.playState = 0;
        ServiceMedia12.lastAction = "";
        // Tests poll for shuffleMode to become 3 after a Shuffle tap, so it has to start from 0.
        ServiceMedia12.shuffleMode = 0;
        MainActivity.isActive = false;
    }

    private static Song12 song(int id, String title, String artist, String path) {
        return new Song12(id, 0, null, title, artist, path, 0, "", false, 1000);
    }

    private Fragment shown(String tag) {
        // A fragment can be found by tag before it is resumed and has its view, so both conditions
        // are required before it is returned.
        TestDevice.idleUntil(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return fragment != null && fragment.isResumed();
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void back(String tag) {
        activity.onBackPressed();
        // Waits until the popped fragment is gone, so the next open cannot find the old one.
        TestDevice.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) == null);
    }

    private View row(RecyclerView list, int position) {
        // Polls until the row at that position is bound, because the lists fill asynchronously.
        TestDevice.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Fragment open(int libraryRow, String tag) {
        // Library rows 1 to 5 open Playlists, Artists, Albums, Songs and Folders, as the loop in
        // the first test checks.
        row(activity.findViewById(R.id.recycler_view_library), libraryRow).performClick();
        return shown(tag);
    }

    private static RecyclerView list(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_album_artist);
        // Browse screens use recycler_album_artist and detail screens use
        // recycler_detail_album_artist; whichever the fragment has is returned.
        return list != null ? list : fragment.getView().findViewById(R.id.recycler_detail_album_artist);
    }

    private void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        // The always-true condition is used only to let the click's queued work run before the
        // test goes on.
        TestDevice.idleUntil(() -> true);
    }

    private static List<String> texts(View view) {
        return TestDevice.texts(view, new ArrayList<>());
    }

    private static List<String> titles(List<Song12> songs) {
        List<String> titles = new ArrayList<>();
        for (Song12 song : songs) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    private List<String> queue() {
        // The queue is the bound service's playlist; after the service stops, getMusicService
        // returns null and this call would fail.
        return titles(activity.getMusicService().getPlaylist());
    }

    /** The service plays the song, the queue is as given, the bar shows it and it is the newest recent track. */
    private void assertPlays(String title, List<String> queue) throws InterruptedException {
        // Waits until the player's current song has the expected title, since playback starts
        // asynchronously.
        TestDevice.idleUntil(() -> MusicPlayer.getInstance().getCurrentSong() != null
                && title.equals(MusicPlayer.getInstance().getCurrentSong().getTitle()));
        assertTrue(MusicPlayer.getInstance().getMediaPlayer().isPlaying());
        assertEquals(queue, queue());
        View bar = shown("TAG_FRAGMENT_HOME").getView();
        assertTrue(bar.findViewById(R.id.relative_below).isShown());
        assertEquals(title, ((TextView) bar.findViewById(R.id.txt_name_play)).getText().toString());
        ArrayList<RecentTrack> recent = RecentTrackStore.getInstance().getTracks();
        // The newest recent track is the last one in the store's list.
        assertEquals(title, recent.get(recent.size() - 1).getSong().getTitle());
        Thread.sleep(600); // MainPresenter ignores a second play within 500 ms
    }

    private DialogFragment longPress(View row) {
        TestDevice.longPress(row);
        return sheet();
    }

    private DialogFragment sheet() {
        TestDevice.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("blur_fragment_song") != null);
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("blur_fragment_song");
        // The fragment exists before its dialog is shown, so the test also waits for the dialog to
        // be showing.
        TestDevice.idleUntil(() -> sheet.getDialog() != null && sheet.getDialog().isShowing());
        return sheet;
    }

    private void removeWithConfirmation(DialogFragment sheet) throws InterruptedException {
        // Remove opens a second confirmation dialog, and its delete row is what starts the
        // removal.
        sheet.getDialog().findViewById(R.id.relative_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_delete).performClick();
        for (int i = 0; i < 5; i++) { // the delete task runs on a background thread
            Thread.sleep(100);
            TestDevice.idleUntil(() -> true);
        }
    }

    private int prefs(String key) {
        // Reads the store's preferences, returning -1 when the key was never written.
        return PlaylistStore.getInstance(activity).preferences.getInt(key, -1);
    }

    @Test
    public void libraryRowsOpenTheirScreensAndARecentTrackPlays() throws Exception {
        // Two recent tracks are stored before launch so the Library shows them; the one added last
        // appears first, at row 7.
        RecentTrackStore.getInstance().addTrack(new RecentTrack("2024/01/01/10/00/00",
                song(105, "Copper", "The Wires", "/sdcard/Music/Copper.mp3")));
        RecentTrackStore.getInstance().addTrack(new RecentTrack("2024/01/01/11/00/00",
                song(107, "Blue Hour", "Amir Sol", "/sdcard/Download/Blue Hour.mp3")));
        activity = TestDevice.launch();
        RecyclerView library = activity.findViewById(R.id.recycler_view_library);
        // Row 6 is the recent-tracks header, and the tracks themselves follow it.
        assertEquals(asList("Recently Added"), texts(row(library, 6)));
        assertEquals(asList("Blue Hour", "Amir Sol"), texts(row(library, 7)));
        // Rows 7 and 8 share a top edge and do not overlap, so the recent tracks sit side by side.
        assertEquals(row(library, 7).getTop(), row(library, 8).getTop());
        assertTrue(row(library, 7).getRight() <= row(library, 8).getLeft());

        row(library, 8).performClick();
        // Tapping the older track plays it, with the recent tracks as the queue, newest first.
        assertPlays("Copper", asList("Blue Hour", "Copper"));
        // Playing re-adds the track under a new key, so its stored key differs from the one given
        // above.
        assertNotEquals("2024/01/01/10/00/00", RecentTrackStore.getInstance().getTracks().get(1).getKey());

        String[] tags = {"TAG_FRAGMENT_PLAYLIST", "TAG_FRAGMENT_ARTIST", "TAG_FRAGMENT_ALBUM",
                "TAG_FRAGMENT_SONG", "TAG_FRAGMENT_FOLDER"};
        Class<?>[] screens = {PlayListFragment.class, ArtistFragment.class, AlbumFragment.class,
                SongFragment.class, FolderFragment.class};
        for (int i = 0; i < tags.length; i++) {
            Object screen = open(i + 1, tags[i]);
            assertTrue(screens[i].isInstance(screen));
            if (i == 0) {
                // Opened from the Library, the playlist screen is in mode 1; opened from the
                // action sheet's add row, it is in mode 2.
                assertEquals(1, ((PlayListFragment) screen).mode);
            }
            back(tags[i]);
        }
    }

    @Test
    public void albumsGridSortPlayShuffleAndDetail() throws Exception {
        activity = TestDevice.launch();
        Fragment albums = open(3, "TAG_FRAGMENT_ALBUM");
        RecyclerView grid = list(albums);
        // Row 0 shows an album and its artist; rows 0 and 1 share a line and row 2 starts the next
        // one, so the grid has two columns.
        assertEquals(asList("Desert Tapes", "Amir Sol"), texts(row(grid, 0)));
        assertEquals(row(grid, 0).getTop(), row(grid, 1).getTop());
        assertTrue(row(grid, 2).getTop() > row(grid, 0).getTop());

        click(albums, R.id.txt_sort);
        // Choosing sort by artist stores 1 under KEY_SORT_ALBUM.
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_artist).performClick();
        assertEquals(1, prefs("KEY_SORT_ALBUM"));

        click(albums, R.id.linear_play);
        // Play starts the first album and queues only its two songs.
        assertPlays("Blue Hour", asList("Blue Hour", "Dune Walk"));
        click(albums, R.id.linear_shuffle);
        TestDevice.idleUntil(() -> ServiceMedia12.shuffleMode == 3);
        // Shuffle queues one whole album, any of the three, and plays a song from it; shuffle mode
        // 3 is also saved.
        assertTrue(Arrays.asList(asList("Blue Hour", "Dune Walk"), asList("1999 Anthem", "Harbor Song", "Morning Light"),
                asList("Copper", "Electric Avenue Nights", "Lantern")).contains(queue()));
        assertTrue(queue().contains(MusicPlayer.getInstance().getCurrentSong().getTitle()));
        assertEquals(3, prefs("KEY_SHUFFLE"));

        row(grid, 2).performClick();
        View detail = shown("TAG_FRAGMENT_DETAIL").getView();
        TestDevice.idleUntil(() -> texts(detail).contains("Lantern"));
        // The detail lists its header, the song count, the Play and Shuffle buttons, and each song
        // after its track number.
        assertEquals(asList("Albums", "Static", "The Wires", "3 songs", "Play", "Shuffle", "1", "Copper",
                "2", "Electric Avenue Nights", "3", "Lantern"), texts(detail));
    }

    @Test
    public void artistsPlayShuffleAndDetail() throws Exception {
        activity = TestDevice.launch();
        Fragment artists = open(2, "TAG_FRAGMENT_ARTIST");
        RecyclerView list = list(artists);
        assertEquals(asList("The Wires"), texts(row(list, 2)));
        click(artists, R.id.linear_play);
        // Play on the artists screen plays the first artist's two songs, the same queue as the
        // first album.
        assertPlays("Blue Hour", asList("Blue Hour", "Dune Walk"));
        click(artists, R.id.linear_shuffle);
        TestDevice.idleUntil(() -> ServiceMedia12.shuffleMode == 3);
        assertTrue(queue().contains(MusicPlayer.getInstance().getCurrentSong().getTitle()));

        // A long press is not also a tap: it opens no artist.
        TestDevice.longPress(row(list, 0));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DETAIL"));
        row(list, 1).performClick();
        View screen = shown("TAG_FRAGMENT_DETAIL").getView();
        TestDevice.idleUntil(() -> texts(screen).contains("Morning Light"));
        List<String> detail = texts(screen);
        // The header shows the artist and the album and song counts; the song rows may follow in
        // any order.
        assertEquals(asList("Artists", "Clara Vance", "1 albums", "3 songs"), detail.subList(0, 4));
        assertTrue(detail.containsAll(asList("1999 Anthem", "Harbor Song", "Morning Light")));
    }

    /**
     * A shorter screen makes the song list longer than the view, so the side bar has to scroll it.
     */
    @Test
    @Config(qualifiers = "w360dp-h400dp-xhdpi")
    public void songsInSectionsWithSideBarSortAndPlay() throws Exception {
        activity = TestDevice.launch();
        Fragment songs = open(4, "TAG_FRAGMENT_SONG");
        RecyclerView list = list(songs);
        assertEquals(asList("B"), texts(row(list, 0)));
        assertEquals(asList("Blue Hour", "Amir Sol"), texts(row(list, 1)));
        // 16 items: eight songs, each under its own letter header (B, C, D, E, H, L, M and 1).
        assertEquals(16, list.getAdapter().getItemCount());

        View sideBar = songs.getView().findViewById(R.id.side_bar);
        // 7.5 / 27 is the middle of the eighth of 27 equal slots down the side bar.
        float y = sideBar.getHeight() * 7.5f / 27; // "H"
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The H header is at position 8, after B, Blue Hour, C, Copper, D, Dune Walk, E and
        // Electric Avenue Nights.
        assertEquals(8, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(asList("H"), texts(row(list, 8)));
        // Scrolls back so that rows 0 to 4 are bound for the steps below.
        list.scrollToPosition(0);

        click(songs, R.id.linear_play);
        // Play on the Songs screen queues every song in title order.
        assertPlays("Blue Hour", BY_TITLE);

        click(songs, R.id.txt_sort);
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_artist).performClick();
        assertEquals(1, prefs("KEY_SORT_SONG"));
        // Sorted by artist, the headers become the artists' initials: A first and C at row 3.
        assertEquals(asList("A"), texts(row(list, 0)));
        assertEquals(asList("C"), texts(row(list, 3)));
        // The rows now list by artist, unlike Play's list: a tap plays the tapped song.
        row(list, 4).performClick();
        assertPlays("Harbor Song", asList("Blue Hour", "Dune Walk", "Harbor Song", "Morning Light",
                "1999 Anthem", "Copper", "Electric Avenue Nights", "Lantern"));

        click(songs, R.id.linear_shuffle);
        TestDevice.idleUntil(() -> ServiceMedia12.shuffleMode == 3);
        // Shuffle still queues the songs in title order, not in the artist order the rows now
        // show.
        assertEquals(BY_TITLE, queue());
    }

    @Test
    public void songsReopenedKeepTheOrderTheirTapsPlay() throws Exception {
        activity = TestDevice.launch();
        // Row 1 is Blue Hour under its B header; row 3 on the reopened screen is Copper.
        row(list(open(4, "TAG_FRAGMENT_SONG")), 1).performClick();
        assertPlays("Blue Hour", BY_TITLE);
        back("TAG_FRAGMENT_SONG");
        row(list(open(4, "TAG_FRAGMENT_SONG")), 3).performClick();
        // The tap on the reopened screen queues in the same title order as the first tap.
        assertPlays("Copper", BY_TITLE);
    }

    @Test
    public void foldersWithCountsPlayShuffleAndDetail() throws Exception {
        activity = TestDevice.launch();
        Fragment folders = open(5, "TAG_FRAGMENT_FOLDER");
        RecyclerView list = list(folders);
        // Each folder row shows its initial, its song count, its name and its path.
        assertEquals(asList("D", "2 songs", "Download", "/sdcard/Download"), texts(row(list, 0)));
        assertEquals(asList("M", "6 songs", "Music", "/sdcard/Music"), texts(row(list, 1)));
        click(folders, R.id.linear_play);
        assertPlays("Blue Hour", asList("Blue Hour", "Dune Walk"));
        click(folders, R.id.linear_shuffle);
        TestDevice.idleUntil(() -> ServiceMedia12.shuffleMode == 3);
        // Shuffle queues a single folder: the two songs from Download or the six from Music.
        assertTrue(queue().size() == 2 || queue().size() == 6);

        row(list, 1).performClick();
        // Folder details are shown under their own tag, TAG_FRAGMENT_DETAIL1.
        View screen = shown("TAG_FRAGMENT_DETAIL1").getView();
        TestDevice.idleUntil(() -> texts(screen).contains("Morning Light"));
        List<String> detail = texts(screen);
        assertEquals(asList("Folders", "Music", "6 songs"), detail.subList(0, 3));
        assertTrue(detail.containsAll(asList("1", "1999 Anthem", "6", "Morning Light")));
    }

    @Test
    public void detailPlaysItsOwnAlbumAndReloadsAfterARemove() throws Exception {
        activity = TestDevice.launch();
        Fragment albums = open(3, "TAG_FRAGMENT_ALBUM");
        row(list(albums), 1).performClick();
        Fragment detail = shown("TAG_FRAGMENT_DETAIL");
        // Waits for the third song to be bound, so Play runs on a loaded list.
        row(list(detail), 2);
        click(detail, R.id.linear_play);
        assertPlays("1999 Anthem", asList("1999 Anthem", "Harbor Song", "Morning Light"));
        back("TAG_FRAGMENT_DETAIL");

        // Play on a second album plays that album, not the first album's queue.
        row(list(albums), 2).performClick();
        detail = shown("TAG_FRAGMENT_DETAIL");
        RecyclerView songs = list(detail);
        row(songs, 2);
        click(detail, R.id.linear_play);
        assertPlays("Copper", asList("Copper", "Electric Avenue Nights", "Lantern"));
        row(songs, 2).performClick();
        assertPlays("Lantern", asList("Copper", "Electric Avenue Nights", "Lantern"));
        // A long press opens the action sheet and plays nothing.
        longPress(row(songs, 1)).dismiss();
        assertEquals("Lantern", MusicPlayer.getInstance().getCurrentSong().getTitle());
        click(detail, R.id.linear_shuffle);
        // Unlike on the browse screens, the mode is already 3 once the click's work has run, so no
        // polling is needed.
        assertEquals(3, ServiceMedia12.shuffleMode);

        removeWithConfirmation(longPress(row(songs, 1)));
        // Removing the middle song leaves two rows, and Lantern is renumbered from 3 to 2.
        assertEquals(2, songs.getAdapter().getItemCount());
        assertEquals(asList("2", "Lantern"), texts(row(songs, 1)));
        // Keeps the next Play clear of MainPresenter's 500 ms guard.
        Thread.sleep(600);
        click(detail, R.id.linear_play);
        // Play reloads the album, so the removed song is no longer queued.
        assertPlays("Copper", asList("Copper", "Lantern"));
    }

    @Test
    public void songActionSheetQueuesSharesAddsAndRemoves() throws Exception {
        // Harbor Song is put in the recent tracks and in a playlist, so its removal can be checked
        // in both.
        Song12 harbor = song(102, "Harbor Song", "Clara Vance", "/sdcard/Music/Harbor Song.mp3");
        RecentTrackStore.getInstance().addTrack(new RecentTrack("2024/01/01/10/00/00", harbor));
        activity = TestDevice.launch();
        PlaylistStore.getInstance(activity).addPlaylist(new Playlist("", "Road trip",
                new ArrayList<>(asList(harbor)), "20240101120000000"));
        PlaylistStore.getInstance(activity).savePlaylists();
        Fragment songs = open(4, "TAG_FRAGMENT_SONG");
        RecyclerView list = list(songs);
        row(list, 1).performClick();
        assertPlays("Blue Hour", BY_TITLE);

        // In title order with headers, Copper is row 3, Dune Walk row 5, Electric Avenue Nights
        // row 7, Harbor Song row 9 and Lantern row 11.
        DialogFragment sheet = longPress(row(list, 11));
        assertTrue(texts(sheet.getDialog().getWindow().getDecorView()).containsAll(
                asList("Lantern", "The Wires", "Static", "Delete from Library")));
        sheet.getDialog().findViewById(R.id.relative_play_next).performClick();
        // Play next puts Lantern right after the current song, at index 1.
        assertEquals("Lantern", queue().get(1));
        longPress(row(list, 3)).getDialog().findViewById(R.id.relative_play_later).performClick();
        // Play later appends: eight songs plus Lantern make nine, so Copper lands at index 9.
        assertEquals("Copper", queue().get(9));

        longPress(row(list, 7)).getDialog().findViewById(R.id.relative_add_share_song).performClick();
        // The started activity is a chooser whose EXTRA_INTENT holds the share intent.
        Intent share = shadowOf(activity.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", share.getType());
        // A local song is shared as its MediaStore audio URI, which ends in the song's media id.
        assertEquals("content://media/external/audio/media/104", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        Song12 cloud = song(9, "Night Drive", "", "https://api.example/stream/9");
        cloud.user = new MiniUserEntity();
        cloud.user.permalink_url = "https://soundcloud.example/dj/night-drive";
        // An online song's sheet is opened directly; it has no remove row, and it shares the
        // song's title and permalink as text.
        activity.onSongClick(cloud, 0);
        sheet = sheet();
        assertFalse(sheet.getDialog().findViewById(R.id.relative_remove).isShown());
        sheet.getDialog().findViewById(R.id.relative_add_share_song).performClick();
        share = shadowOf(activity.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Night Drive\nhttps://soundcloud.example/dj/night-drive", share.getStringExtra(Intent.EXTRA_TEXT));

        longPress(row(list, 5)).getDialog().findViewById(R.id.relative_add_playlist).performClick();
        assertEquals(2, ((PlayListFragment) shown("TAG_FRAGMENT_PLAYLIST")).mode);
        back("TAG_FRAGMENT_PLAYLIST");

        // Removing Harbor Song deletes it from MediaStore, from the recent tracks, from the
        // playlist and from the list.
        removeWithConfirmation(longPress(row(list, 9)));
        Cursor cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Audio.Media.TITLE + " = ?", new String[]{"Harbor Song"}, null);
        assertEquals(0, cursor.getCount());
        cursor.close();
        // Only Blue Hour, added by the play above, remains in the recent tracks.
        assertEquals("Blue Hour", RecentTrackStore.getInstance().loadTracks().get(0).getSong().getTitle());
        assertEquals(1, RecentTrackStore.getInstance().loadTracks().size());
        assertEquals(0, PlaylistStore.getInstance(activity).loadPlaylists().get(0).getSongs().size());
        assertFalse(texts(songs.getView()).contains("Harbor Song"));
        // 14 items: seven songs and seven headers, since the H header goes along with its only
        // song.
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    public void playSongsReplacesTheQueueOnlyForANewTagOrAfterAStop() throws Exception {
        activity = TestDevice.launch();
        ArrayList<Song12> first = new ArrayList<>(asList(song(101, "Morning Light", "", "/sdcard/Music/Morning Light.mp3"),
                song(102, "Harbor Song", "", "/sdcard/Music/Harbor Song.mp3")));
        ArrayList<Song12> second = new ArrayList<>(asList(song(105, "Copper", "", "/sdcard/Music/Copper.mp3"),
                song(106, "Lantern", "", "/sdcard/Music/Lantern.mp3")));
        // The first call with a new tag replaces the empty queue with the first list.
        activity.onPlaySongs(first.get(0), 0, "TYPE_ALBUM_SONG21", -1, first);
        activity.onPlaySongs(second.get(1), 1, "TYPE_ALBUM_SONG22", -1, second); // within 500 ms: ignored
        assertPlays("Morning Light", asList("Morning Light", "Harbor Song"));
        ArrayList<Song12> longer = new ArrayList<>(first);
        longer.add(second.get(0));
        // Same tag with a longer list: the queue stays the two-song list and only the current song
        // changes.
        activity.onPlaySongs(longer.get(1), 1, "TYPE_ALBUM_SONG21", -1, longer);
        assertPlays("Harbor Song", asList("Morning Light", "Harbor Song"));
        // TYPE_NOT_CHANGE_SONG also keeps the queue while switching the song.
        activity.onPlaySongs(longer.get(0), 0, "TYPE_NOT_CHANGE_SONG", -1, longer);
        assertPlays("Morning Light", asList("Morning Light", "Harbor Song"));
        // the notification stops the service; a song tapped before the activity is bound again plays
        activity.getMusicService().onStartCommand(new Intent("com.galmetro.beauty.music.stopforeground"), 0, 1);
        // Runs main-looper tasks one at a time until the activity has lost its service; the loop
        // would never end if the service stayed bound.
        while (activity.getMusicService() != null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        activity.onPlaySongs(second.get(0), 0, "TYPE_ALBUM_SONG21", -1, second);
        // After the stop, the new tag's list replaces the queue and Copper plays.
        assertPlays("Copper", asList("Copper", "Lantern"));
    }

    @Test
    public void songActionSheetClosesWhenTheScreenIsRebuilt() throws Exception {
        // The device is set up by hand here so the activity can be built with an
        // ActivityController, which the rebuild below needs.
        TestDevice.install();
        TestDevice.runService();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        activity = screen.get();
        TestDevice.grantStorage(activity, true);
        shown("TAG_FRAGMENT_HOME");
        // Leaves the action sheet open on the first song before the rebuild.
        longPress(row(list(open(4, "TAG_FRAGMENT_SONG")), 1));
        // a rotation rebuilds the activity and its fragments
        activity = screen.recreate().get();
        shown("TAG_FRAGMENT_HOME");
        // After the rebuild, no fragment may come back under the sheet's tag.
        TestDevice.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("blur_fragment_song") == null);
    }

    @Test
    public void tagEditorShowsTheTagsOfItsSong() throws Exception {
        // A real MP3 file is written so the tag editor reads its tags from disk.
        File file = File.createTempFile("Harbor Song", ".mp3");
        file.deleteOnExit();
        byte[] frame = new byte[417]; // MPEG-1 layer III, 128 kbit/s, 44.1 kHz, silent
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Twenty copies of the same frame make up the file's audio.
            for (int i = 0; i < 20; i++) {
                out.write(frame);
            }
        }
        AudioFile audio = AudioFileIO.read(file);
        // Creates a default tag when the file has none, which a freshly written file does not.
        Tag tag = audio.getTagOrCreateAndSetDefault();
        tag.setField(FieldKey.TITLE, "Harbor Song");
        tag.setField(FieldKey.ARTIST, "Clara Vance");
        tag.setField(FieldKey.YEAR, "2019");
        // commit writes the tag into the file before the editor opens it.
        audio.commit();

        activity = TestDevice.launch();
        activity.addFragmentWithAnimation(EditTagFragment.newInstance(song(102, "Harbor Song", "Clara Vance",
                file.getPath())), "TAG_FRAGMENT_EDIT_TAG");
        View editor = shown("TAG_FRAGMENT_EDIT_TAG").getView();
        assertEquals(file.getPath(), ((TextView) editor.findViewById(R.id.tv_path)).getText().toString());
        assertEquals("Harbor Song", ((TextView) editor.findViewById(R.id.et_title)).getText().toString());
        assertEquals("Clara Vance", ((TextView) editor.findViewById(R.id.et_artist)).getText().toString());
        // The year exists only in the file's tag, not in the Song12, so this field shows that the
        // editor read the file.
        assertEquals("2019", ((TextView) editor.findViewById(R.id.et_year)).getText().toString());
    }
}
