package com.galmetro.beauty.music.model;

import com.galmetro.beauty.music.soundcloud.model.Song12;

import java.util.ArrayList;

/**
 * Keeps the three lists passed in by reference, without copying. playlistStores holds Album items
 * and entryStores holds Artist items.
 */
public class LibraryContents {
    private ArrayList<Song12> songs;
    private ArrayList<Album> playlistStores;
    private ArrayList<Artist> entryStores;

    public LibraryContents(ArrayList<Song12> songs, ArrayList<Album> playlistStores, ArrayList<Artist> entryStores) {
        this.songs = songs;
        this.playlistStores = playlistStores;
        this.entryStores = entryStores;
    }

    public ArrayList<Song12> getSongs() {
        return songs;
    }

    public ArrayList<Album> getPlaylistStores() {
        return playlistStores;
    }

    public ArrayList<Artist> getEntryStores() {
        return entryStores;
    }
}
