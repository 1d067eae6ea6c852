/*
 * Pairs a key with a Song12; RecentTrackStore detects duplicates by the song's id, not by this
 * key.
 */
package com.galmetro.beauty.music.model;

import com.galmetro.beauty.music.soundcloud.model.Song12;

public class RecentTrack {
    private String key;
    private Song12 song;

    public RecentTrack(String key, Song12 song) {
        this.key = key;
        this.song = song;
    }

    public String getKey() {
        return key;
    }

    public Song12 getSong() {
        return song;
    }
}
