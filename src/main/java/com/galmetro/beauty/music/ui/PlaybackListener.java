package com.galmetro.beauty.music.ui;

import com.galmetro.beauty.music.soundcloud.model.Song12;

import java.util.ArrayList;

/**
 * Callback for starting playback of songs.
 */

public interface PlaybackListener {
    /**
     * @param song  the song selected for playback
     * @param songs the song list
     */
    void onPlaySongs(Song12 song, int position, String type, int count, ArrayList<Song12> songs);
}
