/*
 * Holds one artist's id, name, picture path and album and song counts. All of them are set once in
 * the constructor and only read afterwards.
 */
package com.galmetro.beauty.music.model;

import java.io.Serializable;

/**
 * One artist of the media store. Serializable, because it is passed to the detail screen in a
 * Bundle. The picture is read under two names, getArtPath and getArtworkUrl.
 */
public class Artist implements Serializable {
    private int id;
    private String name;
    private String artPath;
    private int albumCount;
    private int songCount;

    public Artist(int id, String name, String artPath, int albumCount, int songCount) {
        this.id = id;
        this.name = name;
        this.artPath = artPath;
        this.albumCount = albumCount;
        this.songCount = songCount;
    }

    /**
     * Widened from the stored int, so the value is always within the int range.
     */
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getArtPath() {
        return artPath;
    }

    /**
     * Returns the same field as getArtPath, so the two getters can never disagree.
     */
    public String getArtworkUrl() {
        return artPath;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public int getSongCount() {
        return songCount;
    }
}
