/*
 * Checks the library that MusicRepository reads from the media store filled by TestDevice. setUp
 * fills the store, makes RxJava run inline and builds a fresh MusicLibrary with the title sort, so
 * each blockingGet returns at once. The tests cover song order and filtering, albums, artists and
 * folders, per-album and per-artist lists, prefix search, and the recent-track section of the
 * library page.
 */
package com.galmetro.beauty.music.data;

import android.content.Context;

import com.galmetro.beauty.music.TestDevice;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.cache.RecentTrackStore;
import com.galmetro.beauty.music.model.Album;
import com.galmetro.beauty.music.model.Artist;
import com.galmetro.beauty.music.model.HeaderItem;
import com.galmetro.beauty.music.model.LabelHolder;
import com.galmetro.beauty.music.model.SearchResults;
import com.galmetro.beauty.music.model.RecentTrack;
import com.galmetro.beauty.music.model.LibraryPage;
import com.galmetro.beauty.music.model.SongGroup;
import com.galmetro.beauty.music.soundcloud.model.Song12;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The local library read from the media-store stand-in (stubs/mediastore/songs.json) through
 * MusicRepository and MusicLibrary.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {
    private Context context;
    private MusicRepository repository;

    @Before
    public void setUp() throws Exception {
        TestDevice.install();
        // Needed before any blockingGet, so the work runs on the test thread.
        TestDevice.runRxInline();
        context = RuntimeEnvironment.getApplication();
        // The sort key is stored before the library is built, so each test starts from the title
        // sort.
        sortSongsBy(0);
        newLibrary();
    }

    private void newLibrary() {
        // init must come before getInstance, which returns the instance init made.
        MusicLibrary.init(context);
        repository = new MusicRepository(MusicLibrary.getInstance());
    }

    private void sortSongsBy(int sort) {
        // commit writes synchronously, so the new sort is stored before the next query reads it.
        PlaylistStore.getInstance(context).getPreferences().edit().putInt("KEY_SORT_SONG", sort).commit();
    }

    private static List<String> titles(List<Song12> songs) {
        List<String> titles = new ArrayList<>();
        for (Song12 song : songs) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    private static List<String> artists(List<Song12> songs) {
        List<String> artists = new ArrayList<>();
        for (Song12 song : songs) {
            artists.add(song.getArtistSong());
        }
        return artists;
    }

    @Test
    public void songsAreMusicOnlySortedByTitleOrArtist() {
        // Expected artist order when sorting by artist, with each artist's songs kept together.
        List<String> byArtist = asList("Amir Sol", "Amir Sol", "Clara Vance", "Clara Vance", "Clara Vance",
                "The Wires", "The Wires", "The Wires");
        // Eight songs come back, and the title starting with a digit sorts last.
        ArrayList<Song12> songs = repository.getLocalSongs(context).blockingGet();
        // Titles starting with a letter first; the non-music chime is left out.
        assertEquals(asList("Blue Hour", "Copper", "Dune Walk", "Electric Avenue Nights", "Harbor Song",
                "Lantern", "Morning Light", "1999 Anthem"), titles(songs));
        assertEquals("/sdcard/Music/Copper.mp3", songs.get(1).getDataSong());
        assertEquals(176000, songs.get(1).getDuration());

        // Sort 1 is the artist sort; the same library is asked again after the preference changes.
        sortSongsBy(1);
        assertEquals(byArtist, artists(repository.getLocalSongs(context).blockingGet()));
        // A newly built library reads the stored sort and gives the same artist order.
        newLibrary();
        assertEquals(byArtist, artists(repository.getLocalSongs(context).blockingGet()));
    }

    @Test
    public void albumsArtistsAndFolders() {
        ArrayList<Album> albums = repository.getAlbums(context).blockingGet();
        // Three albums; the second carries an art path under albumthumbs, and the third holds
        // three songs.
        assertEquals(3, albums.size());
        assertEquals("Desert Tapes", albums.get(0).getTitle());
        assertEquals("Clara Vance", albums.get(1).getArtist());
        assertEquals("/sdcard/Android/data/albumthumbs/21.jpg", albums.get(1).getArtPath());
        assertEquals(3, albums.get(2).getSongCount());

        ArrayList<Artist> artists = repository.getArtists(context).blockingGet();
        assertEquals(3, artists.size());
        // The third artist has one album with three songs.
        assertEquals("The Wires", artists.get(2).getName());
        assertEquals(1, artists.get(2).getAlbumCount());
        assertEquals(3, artists.get(2).getSongCount());

        ArrayList<SongGroup> folders = repository.getFolders(context).blockingGet();
        // Two folders: the first is titled "Download", and the second, with subtitle
        // /sdcard/Music, holds six songs.
        assertEquals(2, folders.size());
        assertEquals("Download", folders.get(0).getTitle());
        assertEquals("/sdcard/Music", folders.get(1).getSubtitle());
        assertEquals(6, folders.get(1).getSongs().size());
    }

    @Test
    public void songsOfOneAlbumAndOfOneArtist() {
        // Album 22's songs come in title order.
        assertEquals(asList("Copper", "Electric Avenue Nights", "Lantern"),
                titles(repository.getSongsByAlbumId(context, 22).blockingGet()));
        // For one artist the title starting with a digit comes first, unlike in the full song
        // list.
        assertEquals(asList("1999 Anthem", "Harbor Song", "Morning Light"),
                titles(repository.getSongsByArtistId(context, 11).blockingGet()));
    }

    @Test
    public void searchMatchesTheStartOfNames() {
        // Only name starts match: "c" finds "Copper" and one artist whose name starts with C,
        // while titles with "c" inside, such as "Electric Avenue Nights", are not found and no
        // album title starts with it.
        SearchResults found = repository.searchSongs("c").blockingFirst();
        assertEquals(asList("Copper"), titles(found.getSongs()));
        assertEquals(0, found.getAlbums().size());
        assertEquals(1, found.getArtists().size());
        assertEquals("Clara Vance", found.getArtists().get(0).getName());
        // The prefix "de" finds the album "Desert Tapes".
        assertEquals("Desert Tapes", repository.searchSongs("de").blockingFirst().getAlbums().get(0).getTitle());
    }

    @Test
    public void libraryPageListsRecentTracksNewestFirstWithoutRepeats() {
        ArrayList<Song12> songs = repository.getLocalSongs(context).blockingGet();
        // Clearing the singleton gives the tracks a new store.
        RecentTrackStore.instance = null;
        RecentTrackStore.getInstance().addTrack(new RecentTrack("2024/01/01/10/00/00", songs.get(0)));
        RecentTrackStore.getInstance().addTrack(new RecentTrack("2024/01/01/11/00/00", songs.get(1)));
        // The same song is added again with a later time than both earlier entries.
        RecentTrackStore.getInstance().addTrack(new RecentTrack("2024/01/01/12/00/00", songs.get(0)));
        // Cleared again, so the library page gets a newly created store.
        RecentTrackStore.instance = null;

        LibraryPage page = repository.getLibraryData().blockingGet();
        // The page starts with a header and five labels, then a second header; the last two of the
        // nine items are the two recent songs.
        assertTrue(page.getItems().get(0) instanceof HeaderItem);
        for (int i = 1; i <= 5; i++) {
            assertTrue(page.getItems().get(i) instanceof LabelHolder);
        }
        assertTrue(page.getItems().get(6) instanceof HeaderItem);
        assertEquals(9, page.getItems().size());
        // The repeated song appears once, first, because its latest entry is the newest.
        assertEquals(asList("Blue Hour", "Copper"), titles(page.getSongs()));
    }
}
