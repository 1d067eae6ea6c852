/*
 * Runs MusicPlayer against Robolectric's MediaPlayer, whose songs and durations TestDevice.install
 * registers. Each test clears the singleton first so that no earlier player state carries over.
 * The play states seen here are -1 with no player or after stop, 0 while playing and 1 while
 * paused.
 */
package com.galmetro.beauty.music;

import android.os.Looper;

import com.galmetro.beauty.music.soundcloud.model.Song12;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    @Test
    public void playPauseResumeAndStop() throws Exception {
        TestDevice.install();
        // Clearing the static instance makes getInstance build a new player for this test.
        MusicPlayer.instance = null;
        MusicPlayer player = MusicPlayer.getInstance();
        AtomicInteger prepared = new AtomicInteger();
        player.setPreparedListener(prepared::incrementAndGet);
        // Before the first play there is no player, so the state is -1.
        assertEquals(-1, player.getPlayState());

        // The path must be one that install registered, so the MediaPlayer can prepare it and
        // report 176000 ms.
        player.play(new Song12(105, 22, null, "Copper", "The Wires", "/sdcard/Music/Copper.mp3", 12, "Static", false, 176000));
        // Preparation completes through the main looper, so it is run before checking the prepared
        // count and the state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, player.getPlayState());
        assertEquals(1, prepared.get());
        assertTrue(player.getMediaPlayer().isPlaying());
        assertEquals(176000, player.getMediaPlayer().getDuration());

        player.pause();
        assertEquals(1, player.getPlayState());
        assertFalse(player.getMediaPlayer().isPlaying());

        player.resume();
        assertEquals(0, player.getPlayState());
        assertTrue(player.getMediaPlayer().isPlaying());

        player.stop();
        assertEquals(-1, player.getPlayState());
        // stop releases the MediaPlayer, and getMediaPlayer returns null afterwards.
        assertNull(player.getMediaPlayer());
    }

    @Test
    public void aSongPickedWhileTheLastIsPreparingIsTheOneThatPlays() throws Exception {
        TestDevice.install();
        MusicPlayer.instance = null;
        MusicPlayer player = MusicPlayer.getInstance();
        // the second pick comes before the first song is prepared (the state is still idle)
        player.play(new Song12(105, 22, null, "Copper", "The Wires", "/sdcard/Music/Copper.mp3", 12, "Static", false, 176000));
        // The second play comes before the looper has run, so the first song is still unprepared.
        player.play(new Song12(101, 21, null, "Morning Light", "Clara Vance", "/sdcard/Music/Morning Light.mp3", 11, "Northern Roads", false, 215000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, player.getPlayState());
        assertEquals("Morning Light", player.getCurrentSong().getTitle());
        assertTrue(player.getMediaPlayer().isPlaying());
        // The duration is the second song's, so the MediaPlayer holds the second file, not the
        // first.
        assertEquals(215000, player.getMediaPlayer().getDuration());
    }
}
