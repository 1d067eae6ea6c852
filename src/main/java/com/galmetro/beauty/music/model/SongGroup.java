/*
 * Serializable group of songs with a title and subtitle, taken in that constructor order. The song
 * list is held by reference and returned as is by getSongs, so changes made through it show in the
 * group.
 */
package com.galmetro.beauty.music.model;

import com.galmetro.beauty.music.soundcloud.model.Song12;

import java.io.Serializable;
import java.util.ArrayList;

public class SongGroup implements Serializable {
    private ArrayList<Song12> songs;
    private String title;
    private String subtitle;

    public SongGroup(String title, String subtitle, ArrayList<Song12> songs) {
        this.title = title;
        this.subtitle = subtitle;
        this.songs = songs;
    }

    public ArrayList<Song12> getSongs() {
        return songs;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
