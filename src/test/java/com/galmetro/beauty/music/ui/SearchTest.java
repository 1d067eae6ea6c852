/*
 * Drives the Search tab under Robolectric. setUp launches the app, opens the tab and its search
 * box, and looks up the query field and results list. Each test then types into the field, waits
 * until an expected text is among those OnlineMusicTest.shown collects from the window, and checks
 * the results RecyclerView, RecentEntryStore and MusicPlayer. The cached RecentEntryStore instance
 * is dropped before launch, so the store is obtained afresh for each test. SoundCloud queries are
 * submitted through the keyboard action, while Your Library mode is driven by the text change
 * alone.
 */
package com.galmetro.beauty.music.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galmetro.beauty.music.MusicPlayer;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.TestDevice;
import com.galmetro.beauty.music.cache.RecentEntryStore;
import com.galmetro.beauty.music.model.Album;
import com.galmetro.beauty.music.model.Artist;
import com.galmetro.beauty.music.ui.main_12.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.galmetro.beauty.music.ui.OnlineMusicTest.shown;
import static com.galmetro.beauty.music.ui.OnlineMusicTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Search tab from the app's start: SoundCloud mode against the stand-in server, Your Library
 * mode against the media-store stand-in, and the recent searches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {
    /**
     * Assigned anew in setUp for every test: the activity, its edt_search field and its
     * relative_list results.
     */
    private MainActivity activity;
    private EditText field;
    private RecyclerView results;

    @Before
    public void setUp() throws Exception {
        // Called before TestDevice.launch, so whatever OnlineMusicTest.useServer sets up is
        // already in place when the activity first runs.
        OnlineMusicTest.useServer();
        RecentEntryStore.instance = null;
        activity = TestDevice.launch();
        activity.findViewById(R.id.tab_search).performClick();
        // The search tab's content is attached later, so relative_search is awaited before it is
        // clicked.
        TestDevice.idleUntil(() -> activity.findViewById(R.id.relative_search) != null);
        // Clicking relative_search opens the search panel; only after this are edt_search and
        // relative_list looked up.
        activity.findViewById(R.id.relative_search).performClick();
        field = activity.findViewById(R.id.edt_search);
        results = activity.findViewById(R.id.relative_list);
    }

    /**
     * All texts the window currently shows. The waits below poll this list until an expected title
     * appears.
     */
    private List<String> screen() {
        return shown(activity.getWindow().getDecorView());
    }

    /**
     * Sets the text and then fires IME_ACTION_SEARCH, the path a keyboard's search key takes, then
     * blocks until expected is on screen.
     */
    private void search(String query, String expected) {
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestDevice.idleUntil(() -> screen().contains(expected));
    }

    /** Types in Your Library mode and returns the list of the section (0 songs, 1 albums, 2 artists). */
    private RecyclerView type(String text, String expected, int section) {
        // Unlike search, no editor action is fired, so the sections must fill from the text change
        // alone.
        field.setText(text);
        TestDevice.idleUntil(() -> screen().contains(expected));
        // Each adapter position of results holds one section with its own nested
        // recycler_view_song list. For example, type("Cl", "Clara Vance", 2) returns the artists
        // list. findViewHolderForAdapterPosition gives null for a position that is not laid out,
        // and that would throw here.
        return results.findViewHolderForAdapterPosition(section).itemView.findViewById(R.id.recycler_view_song);
    }

    @Test
    public void soundCloudSearchFromTheKeyboardKeepsTheQueryAndATapPlays() throws Exception {
        search("paper", "Paper Hearts");
        assertTrue(screen().containsAll(Arrays.asList("Paper Hearts", "ella_ray")));
        // "paper" yields exactly one hit, and the query becomes the newest recent entry at index
        // 0.
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("paper", RecentEntryStore.getInstance().getEntries().get(0).getKey());

        // A long press opens the action sheet and plays nothing.
        tap(results, 0, true);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("blur_fragment_song")).dismiss();
        assertNull(MusicPlayer.getInstance().getCurrentSong());
        tap(results, 0, false);
        OnlineMusicTest.assertPlays(activity, "Paper Hearts", "ella_ray", OnlineMusicTest.stream(1012));
    }

    @Test
    public void recentSearchesRunAgainAndClearEmptiesThem() {
        // Two searches leave two recent entries, newest first: "paper" at 0 and "neon" at 1. So
        // the tap on index 1 below reruns "neon".
        search("neon", "Neon Skyline");
        search("paper", "Paper Hearts");
        // Cancel closes the results panel (relative_container GONE) and shows the recent list.
        activity.findViewById(R.id.txt_cancel).performClick();
        TestDevice.idleUntil(() -> screen().containsAll(Arrays.asList("paper", "neon")));
        assertEquals(View.GONE, activity.findViewById(R.id.relative_container).getVisibility());

        RecyclerView recent = activity.findViewById(R.id.recycler_view_recent);
        assertEquals(2, recent.getAdapter().getItemCount());
        tap(recent, 1, false);
        assertEquals("neon", field.getText().toString());
        // The rerun replaces the results: Neon Skyline appears and Paper Hearts is gone.
        TestDevice.idleUntil(() -> screen().contains("Neon Skyline") && !screen().contains("Paper Hearts"));

        // A one-element array, so the anonymous observer can count reloads in a local that stays
        // effectively final.
        int[] reloads = {0};
        recent.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        });
        activity.onBackPressed();
        // Back reloads the recent list in the background; Clear is tapped once that reload is in.
        TestDevice.idleUntil(() -> reloads[0] > 0);
        activity.findViewById(R.id.txt_clear).performClick();
        TestDevice.idleUntil(() -> recent.getAdapter().getItemCount() == 0);
        // Checked through loadEntries as well as through the adapter count, so both must be empty.
        assertTrue(RecentEntryStore.getInstance().loadEntries().isEmpty());
    }

    @Test
    public void libraryModeFillsTheSectionsAsTheUserTypesPlaysAndOpensDetails() {
        // Switches to Your Library mode. From here, typing alone fills the sections.
        activity.findViewById(R.id.txt_library).performClick();
        // For "C", Copper matches among songs and Clara Vance among artists. No album matches, so
        // no Albums header is shown.
        RecyclerView songs = type("C", "Clara Vance", 0);
        assertTrue(screen().containsAll(Arrays.asList("Songs", "Copper", "Artists", "Clara Vance")));
        assertFalse(screen().contains("Albums"));
        tap(songs, 0, false);
        OnlineMusicTest.assertPlays(activity, "Copper", "The Wires", "/sdcard/Music/Copper.mp3");
        // Playing a library hit records the typed "C" as the newest recent entry.
        assertEquals("C", RecentEntryStore.getInstance().getEntries().get(0).getKey());

        // img_close empties the field and hides the results list.
        activity.findViewById(R.id.img_close).performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, results.getVisibility());

        // Artists sit in section 2 and albums in section 1. Each tap opens a detail screen whose
        // arguments detail() returns.
        tap(type("Cl", "Clara Vance", 2), 0, false);
        assertEquals("Clara Vance", ((Artist) detail().getSerializable("KEY_DETAIL_ARTIST")).getName());
        tap(type("St", "Static", 1), 0, false);
        assertEquals("Static", ((Album) detail().getSerializable("KEY_DETAIL_ALBUM")).getTitle());
    }

    /** The arguments of the detail screen opened last. */
    private Bundle detail() {
        // Waits for a back-stack entry, then takes the last fragment the manager lists as the
        // detail screen just opened.
        TestDevice.idleUntil(() -> activity.getSupportFragmentManager().getBackStackEntryCount() > 0);
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1).getArguments();
    }
}
