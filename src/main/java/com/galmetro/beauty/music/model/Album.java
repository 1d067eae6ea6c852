/*
 * Holds one album's id, title, artist, picture path and song count. All of them are set once in
 * the constructor and then only read through getters, since there are no setters.
 */
package com.galmetro.beauty.music.model;

import java.io.Serializable;

/**
 * One album of the media store. Serializable, because it is passed to the detail screen in a
 * Bundle.
 */
public class Album implements Serializable {
    private int id;
    private String title;
    private String artist;
    private String artPath;
    private int songCount;

    public Album(int id, String title, String artist, String artPath, int songCount) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.artPath = artPath;
        this.songCount = songCount;
    }

    /**
     * The id is stored as an int and widened to long on return, so the value is always within the
     * int range.
     */
    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getArtPath() {
        return artPath;
    }

    /**
     * The count is stored as given, and nothing here checks that it is zero or more.
     */
    public int getSongCount() {
        return songCount;
    }
}
