/*
 * Robolectric tests that write the user's data through the stores and SharedPreferences, then read
 * it back through MusicRepository's blocking calls or ThemeLoader. The stores are process-wide
 * singletons, so each test clears or nulls the one it uses first. setUp switches Rx to
 * TestDevice's inline mode before the repository is built, so every chain the tests start runs
 * under that mode.
 */
package com.galmetro.beauty.music.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.galmetro.beauty.music.TestDevice;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.cache.RecentEntryStore;
import com.galmetro.beauty.music.model.ColorConfig;
import com.galmetro.beauty.music.model.Playlist;
import com.galmetro.beauty.music.model.RecentEntry;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.theme.ThemeHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * What the app keeps for the user: playlists, recent searches, the theme and the equalizer.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDataTest {
    private Context context;
    private MusicRepository repository;

    @Before
    public void setUp() {
        TestDevice.runRxInline();
        context = RuntimeEnvironment.getApplication();
        // Built with a null constructor argument; the tests only call its playlist, recent-entry,
        // theme and equalizer methods.
        repository = new MusicRepository(null);
    }

    @Test
    public void playlistsAreSavedAndLoadedAgain() {
        // Only the title survives into an assertion; the other arguments just fill the
        // constructor.
        Song12 song = new Song12(105, 22, null, "Copper", "The Wires", "/sdcard/Music/Copper.mp3", 12, "Static", false, 176000);
        PlaylistStore store = PlaylistStore.getInstance(context);
        // The store is shared across tests, so its in-memory list is emptied first, or the loaded
        // size would not be exactly 2.
        store.getPlaylists().clear();
        // The last argument is the id that addSongToPlaylist and renamePlaylist look the playlist
        // up by; addSongToPlaylist returns the name of the playlist it added to.
        store.addPlaylist(new Playlist("", "Road trip", new ArrayList<Song12>(), "20240101120000000"));
        store.addPlaylist(new Playlist("", "Quiet", new ArrayList<Song12>(), "20240101120000001"));
        assertEquals("Road trip", store.addSongToPlaylist(song, "20240101120000000"));
        store.renamePlaylist("20240101120000001", "Calm");
        // Saving comes after every edit so the repository's load sees both the added song and the
        // new name.
        store.savePlaylists();

        ArrayList<Playlist> loaded = repository.getPlaylists().blockingGet();
        // Insertion order is kept: the first playlist added is still index 0, the renamed one
        // index 1.
        assertEquals(2, loaded.size());
        assertEquals("Copper", loaded.get(0).getSongs().get(0).getTitle());
        assertEquals("Calm", loaded.get(1).getName());
    }

    @Test
    public void recentSearchesAreNewestFirstWithoutRepeats() {
        // Nulling the singleton makes getInstance build a fresh store for the adds below.
        RecentEntryStore.instance = null;
        RecentEntryStore.getInstance().addEntry(new RecentEntry("rock"));
        RecentEntryStore.getInstance().addEntry(new RecentEntry("jazz"));
        // A repeated key is moved to the front, not stored twice: after rock, jazz, rock the list
        // is rock, jazz.
        RecentEntryStore.getInstance().addEntry(new RecentEntry("rock"));
        // Nulled again so the repository's read cannot reuse the store built above.
        RecentEntryStore.instance = null;

        ArrayList<RecentEntry> entries = repository.getRecentEntries().blockingGet();
        assertEquals(2, entries.size());
        assertEquals("rock", entries.get(0).getKey());
        assertEquals("jazz", entries.get(1).getKey());
    }

    @Test
    public void eachThemeLoadsFromItsAsset() {
        for (String theme : new String[]{"theme_default_12", "theme_black_12"}) {
            // The selection lives in PlaylistStore's preferences under KEY_THEME_SELECT; commit
            // writes it before loadTheme reads it.
            PlaylistStore.getInstance(context).getPreferences().edit().putString("KEY_THEME_SELECT", theme).commit();
            ColorConfig colors = repository.loadTheme(context).blockingGet();
            assertEquals(theme, colors.getThemeName());
            ThemeHelper.getInstance().setColorConfig(colors);
            assertEquals(theme, ThemeHelper.getInstance().getThemeName());
            // Color.luminance gives 0 for black up to 1 for white, so the bounds 0.2 and 0.8 split
            // dark from light.
            double text = Color.luminance(ThemeHelper.getInstance().getTextColor());
            double background = Color.luminance(ThemeHelper.getInstance().getPrimaryColor());
            // Light theme: dark text on a light background; black theme: the other way round.
            assertTrue(theme.equals("theme_default_12") ? text < 0.2 && background > 0.8 : text > 0.8 && background < 0.2);
        }
        // a stored theme whose asset folder is gone gives no theme
        PlaylistStore.getInstance(context).getPreferences().edit().putString("KEY_THEME_SELECT", "theme_gone_12").commit();
        // ThemeLoader is asked directly and returns null instead of a ColorConfig.
        assertNull(ThemeLoader.loadSelectedTheme(context));
    }

    @Test
    public void equalizerSettingsAreSeededOnce() {
        SharedPreferences equalizer = context.getSharedPreferences("name_share_equalizer", Context.MODE_PRIVATE);
        // With nothing stored, the default JSON is written: disabled, preset 0 and all five bands
        // 0.
        repository.initEqualizerSettings();
        assertEquals("{\"enabled\":false,\"preset\":0,\"band1\":0,\"band2\":0,\"band3\":0,\"band4\":0,\"band5\":0}",
                equalizer.getString("key_equalizer", null));

        // A stored value, even one without band fields, counts as already seeded and is left as it
        // is.
        equalizer.edit().putString("key_equalizer", "{\"enabled\":true,\"preset\":3}").commit();
        repository.initEqualizerSettings();
        assertEquals("{\"enabled\":true,\"preset\":3}", equalizer.getString("key_equalizer", null));
    }
}
