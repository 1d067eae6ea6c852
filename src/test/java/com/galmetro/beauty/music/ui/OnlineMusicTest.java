/*
 * Drives the app's Browse tab from launch under Robolectric against a local SoundCloud server,
 * checking the trending card pager, the Genres screen and the chart song lists. Before each test,
 * setUp calls useServer, which starts the server once, points the API at it and clears the static
 * player and service state so playback never carries over between tests. Some tests call offline()
 * to send every later request to a dead address, which exercises the empty and "No internet
 * connection" paths. The helpers tap rows, open fragments by tag and read lists. Each one waits
 * through TestDevice.idleUntil, because layout, network results and playback arrive after the
 * triggering call returns.
 */
package com.galmetro.beauty.music.ui;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.galmetro.beauty.music.MusicPlayer;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.TestDevice;
import com.galmetro.beauty.music.service.ServiceMedia12;
import com.galmetro.beauty.music.soundcloud.SoundCloudApi;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.main_12.MainActivity;
import com.galmetro.beauty.music.ui.search_12.adapter.SongAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import soundcloudserver.SoundCloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Browse tab, Genres and the online song lists, run from the app's start against the
 * SoundCloud stand-in (stubs/soundcloudserver/tracks.json: 9 "top" and 8 "trending" tracks).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OnlineMusicTest {
    /**
     * Static so the server starts only once per test JVM, and every later setUp reuses the same
     * address.
     */
    private static String baseUrl;

    @Before
    public void setUp() throws Exception {
        useServer();
    }

    /**
     * Points the app at the stand-in server, lets MediaPlayer play every track's stream address,
     * and makes web images (the artwork URLs) fail at once: no call leaves 127.0.0.1.
     */
    static void useServer() throws Exception {
        // The null check means a second call never starts another server; it only reuses the first
        // one's URL.
        if (baseUrl == null) {
            baseUrl = SoundCloudServer.start(SoundCloudServer.DATA_FILE);
        }
        // Set again on every call because offline() overwrites the same property. Without this
        // line, a test running after an offline one would start disconnected.
        System.setProperty(SoundCloudApi.BASE_URL_PROPERTY, baseUrl);
        // Registers media info for ids 1001 to 1015 with a 150000 ms duration and no preparation
        // delay, so ShadowMediaPlayer can prepare exactly the URLs stream(id) builds. A track
        // outside that range has no registered source to play.
        for (int id = 1001; id <= 1015; id++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream(id)), new ShadowMediaPlayer.MediaInfo(150000, 0));
        }
        // Clearing the singleton keeps the current song and MediaPlayer of an earlier test from
        // satisfying this test's waits.
        MusicPlayer.instance = null;
        ServiceMedia12.lastAction = "";
        // The chart test waits for shuffleMode to become 3, so starting from 0 keeps that wait
        // from passing before the tap.
        ServiceMedia12.shuffleMode = 0;
        // The loader is registered on the application's Glide instance, so it covers every screen
        // the activity opens. It is registered again on each setUp.
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                        // The lambda is the loader's fetcher method. Returning null for every
                        // model, size and URL leaves Glide with no stream to read.
                        return (model, width, height) -> null;
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    /** The address MusicPlayer plays a SoundCloud track from. */
    static String stream(int id) {
        // For example, stream(1001) gives ".../tracks/1001/stream?client_id=...". assertPlays
        // compares this string exactly against the player's data source, and useServer registers
        // the same strings, so it must match what the app builds.
        return "http://api.soundcloud.com/tracks/" + id + "/stream?client_id=YOUR_SOUNDCLOUD_CLIENT_ID";
    }

    static void offline() {
        // Every request after this goes to port 1 on loopback, which the tests expect to fail.
        // Only useServer in the next setUp restores the server address.
        System.setProperty(SoundCloudApi.BASE_URL_PROPERTY, "http://127.0.0.1:1");
    }

    static List<String> shown(View view) {
        // Returns the texts under the view in the order TestDevice.texts walks them. assertPlays
        // depends on that order, because it compares the list exactly.
        return TestDevice.texts(view, new ArrayList<>());
    }

    /** Taps the row at the position, once the list has laid it out. */
    static void tap(RecyclerView list, int position, boolean longPress) {
        // A RecyclerView only has a holder for a position after a layout pass has placed that row.
        // Without this wait, the next line would get null for a row not yet laid out.
        TestDevice.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        if (longPress) {
            TestDevice.longPress(row);
        } else {
            row.performClick();
        }
        TestDevice.idleUntil(() -> true);
    }

    /** Checks the service plays the song from its stream and the now-playing bar shows its uploader. */
    static void assertPlays(MainActivity activity, String title, String uploader, String source) {
        // All three conditions must hold together. The service prepares asynchronously, so the
        // current song and the playing flag can change at different moments.
        TestDevice.idleUntil(() -> MusicPlayer.getInstance().getCurrentSong() != null
                && title.equals(MusicPlayer.getInstance().getCurrentSong().getTitle())
                && MusicPlayer.getInstance().getMediaPlayer().isPlaying());
        // Proves the player got exactly the stream URL for the track id, not merely a song with
        // the same title.
        assertEquals(DataSource.toDataSource(source), shadowOf(MusicPlayer.getInstance().getMediaPlayer()).getDataSource());
        // The bar must show title then uploader and nothing else. Any extra text in relative_below
        // fails this equality.
        assertEquals(Arrays.asList(title, uploader), shown(activity.findViewById(R.id.relative_below)));
    }

    private static MainActivity browse() throws Exception {
        MainActivity activity = TestDevice.launch();
        activity.findViewById(R.id.tab_browser).performClick();
        // Waits on "New & Hot" because the Browse content is inflated after the tab click returns.
        TestDevice.idleUntil(() -> shown(activity.getWindow().getDecorView()).contains("New & Hot"));
        return activity;
    }

    private static ViewPager cards(MainActivity activity) {
        // The progress image going GONE is taken as the end of the trending load, whether it
        // succeeded or failed. This is why the offline test can call cards() too.
        TestDevice.idleUntil(() -> activity.findViewById(R.id.img_progress).getVisibility() == View.GONE);
        return activity.findViewById(R.id.viewPager);
    }

    /**
     * Taps the row, then waits for the fragment with the given tag. The genre fragment's list is
     * recycler_view and every song-list screen's list is recycler_album_artist, so the tag picks
     * the id.
     */
    private static RecyclerView open(MainActivity activity, RecyclerView rows, int position, String tag) {
        tap(rows, position, false);
        TestDevice.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView()
                .findViewById(tag.equals("TAG_FRAGMENT_GENRES") ? R.id.recycler_view : R.id.recycler_album_artist);
    }

    private static void back(MainActivity activity) {
        activity.onBackPressed();
        // Only waits for the song-list detail fragment to leave, so it is used just to close those
        // screens.
        TestDevice.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DETAIL_SONG_ONLINE") == null);
    }

    private static List<String> titles(RecyclerView list) {
        // Waits for a non-empty adapter, so calling this on a list that stays empty never returns
        // normally. It reads SongAdapter.songs rather than the rows, so tracks not yet laid out
        // are still counted, such as all 9 of the top list.
        TestDevice.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        List<String> titles = new ArrayList<>();
        for (Song12 song : ((SongAdapter) list.getAdapter()).songs) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    @Test
    public void browseShowsTheRowsAndTrendingCardsAndACardTapPlaysFromTheStream() throws Exception {
        MainActivity activity = browse();
        assertTrue(shown(activity.getWindow().getDecorView()).containsAll(Arrays.asList("Genres", "Top Charts", "New & Hot")));
        ViewPager pager = cards(activity);
        // 8 cards, one per trending track on the server.
        assertEquals(8, pager.getAdapter().getCount());
        assertTrue(shown(pager).containsAll(Arrays.asList("Neon Skyline", "pulsewave", "Glass Rain", "lumen_k")));

        // findViewById returns the first img_pager in view order, which is the card for "Neon
        // Skyline" (track 1001, per the next assert).
        pager.findViewById(R.id.img_pager).performClick();
        assertPlays(activity, "Neon Skyline", "pulsewave", stream(1001));
    }

    @Test
    public void trendingCardsAreKeptForTheNextVisit() throws Exception {
        MainActivity activity = browse();
        ViewPager first = cards(activity);
        assertEquals(8, first.getAdapter().getCount());
        // Going offline before the revisit shows that the 8 cards come from data kept in memory,
        // not from a second request.
        offline();
        activity.findViewById(R.id.tab_library).performClick();
        activity.findViewById(R.id.tab_browser).performClick();
        // Waits for a different ViewPager instance, which proves the tab was rebuilt rather than
        // merely shown again.
        TestDevice.idleUntil(() -> activity.findViewById(R.id.viewPager) != null && activity.findViewById(R.id.viewPager) != first);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_show_pager).getVisibility());
        assertEquals(8, cards(activity).getAdapter().getCount());
    }

    @Test
    public void withoutTheServerThePagerHidesAndAListShowsNotConnected() throws Exception {
        // Offline before launch, so the very first trending request fails.
        offline();
        MainActivity activity = browse();
        cards(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.linear_show_pager).getVisibility());

        // Position 2 is the New & Hot list. Offline, it opens with an empty adapter and the
        // no-connection image.
        RecyclerView list = open(activity, activity.findViewById(R.id.recycler_view), 2, "TAG_FRAGMENT_DETAIL_SONG_ONLINE");
        View screen = activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DETAIL_SONG_ONLINE").getView();
        TestDevice.idleUntil(() -> shown(activity.getWindow().getDecorView()).contains("No internet connection"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_no_album_artist).getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());

        back(activity);
        // The inner open returns the genre list. The outer open taps genre 8, the same position
        // genresOpenTheGenreSongList shows to be Electronic.
        open(activity, open(activity, activity.findViewById(R.id.recycler_view), 0, "TAG_FRAGMENT_GENRES"), 8,
                "TAG_FRAGMENT_DETAIL_SONG_ONLINE");
        View genre = activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DETAIL_SONG_ONLINE").getView();
        TestDevice.idleUntil(() -> genre.findViewById(R.id.img_no_album_artist).getVisibility() == View.VISIBLE);
    }

    @Test
    public void genresOpenTheGenreSongList() throws Exception {
        MainActivity activity = browse();
        RecyclerView genres = open(activity, activity.findViewById(R.id.recycler_view), 0, "TAG_FRAGMENT_GENRES");
        // The genre list is expected to hold 25 entries once it has loaded.
        TestDevice.idleUntil(() -> genres.getAdapter().getItemCount() == 25);
        assertTrue(shown(genres).containsAll(Arrays.asList("Alternativerock", "Ambient", "Electronic")));

        // Position 8 is Electronic, and the server gives it these four tracks in this order.
        RecyclerView list = open(activity, genres, 8, "TAG_FRAGMENT_DETAIL_SONG_ONLINE");
        assertEquals(Arrays.asList("Neon Skyline", "Midnight Circuit", "Glass Rain", "Static Bloom"), titles(list));
        assertTrue(shown(activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DETAIL_SONG_ONLINE").getView())
                .contains("Electronic"));
    }

    @Test
    public void chartListsPlayOpenTheActionSheetAndAreKept() throws Exception {
        MainActivity activity = browse();
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        RecyclerView top = open(activity, rows, 1, "TAG_FRAGMENT_DETAIL_SONG_ONLINE");
        // Position 1 is Top Charts, holding all 9 "top" tracks.
        assertEquals(9, titles(top).size());
        assertEquals("Midnight Circuit", titles(top).get(1));

        tap(top, 1, false);
        assertPlays(activity, "Midnight Circuit", "pulsewave", stream(1002));
        // A long press on row 0 opens the song action sheet, tagged blur_fragment_song.
        tap(top, 0, true);
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("blur_fragment_song");
        assertTrue(sheet.getDialog().isShowing());
        sheet.dismiss();

        View screen = activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DETAIL_SONG_ONLINE").getView();
        // Real time passes between plays here, matching the 500 ms guard between plays that
        // PlaylistsTest notes.
        Thread.sleep(600);
        screen.findViewById(R.id.linear_play).performClick();
        assertPlays(activity, "Neon Skyline", "pulsewave", stream(1001));
        Thread.sleep(600);
        screen.findViewById(R.id.linear_shuffle).performClick();
        // Shuffle sets mode 3. The shuffled current song must still come from this list.
        TestDevice.idleUntil(() -> ServiceMedia12.shuffleMode == 3);
        assertTrue(titles(top).contains(MusicPlayer.getInstance().getCurrentSong().getTitle()));

        back(activity);
        RecyclerView hot = open(activity, rows, 2, "TAG_FRAGMENT_DETAIL_SONG_ONLINE");
        assertEquals(Arrays.asList("Neon Skyline", "Glass Rain", "Broken Amplifier", "Iron Harbor", "Corner Store Kings",
                "Block Party Anthem", "Paper Hearts", "Golden Hour Love"), titles(hot));

        // Going offline and then reopening Top Charts still gives 9 tracks, so the list loaded
        // earlier is kept rather than fetched again.
        offline();
        back(activity);
        assertEquals(9, titles(open(activity, rows, 1, "TAG_FRAGMENT_DETAIL_SONG_ONLINE")).size());
    }
}
