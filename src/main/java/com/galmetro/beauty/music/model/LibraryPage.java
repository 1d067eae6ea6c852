/*
 * Holds a library page's row objects and its songs, both as the caller's own lists.
 */
package com.galmetro.beauty.music.model;

import com.galmetro.beauty.music.soundcloud.model.Song12;

import java.util.ArrayList;

/**
 * Both lists stay null until their setters run. items is untyped and may hold mixed objects.
 */
public class LibraryPage {
    private ArrayList<Object> items;
    private ArrayList<Song12> songs;

    public ArrayList<Object> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list itself, not a copy, so changes the caller makes later show through
     * getItems.
     */
    public void setItems(ArrayList<Object> items) {
        this.items = items;
    }

    public ArrayList<Song12> getSongs() {
        return songs;
    }

    /**
     * Keeps the given list itself, so the page and the caller share one list.
     */
    public void setSongs(ArrayList<Song12> songs) {
        this.songs = songs;
    }
}
