package com.galmetro.beauty.music.model;

import com.galmetro.beauty.music.soundcloud.model.Song12;

import java.util.ArrayList;

/**
 * The songs, albums and artists a search found. The three lists are kept by reference, without
 * copying.
 */
public class SearchResults {
    private ArrayList<Song12> songs;
    private ArrayList<Album> albums;
    private ArrayList<Artist> artists;

    public SearchResults(ArrayList<Song12> songs, ArrayList<Album> albums, ArrayList<Artist> artists) {
        this.songs = songs;
        this.albums = albums;
        this.artists = artists;
    }

    public ArrayList<Song12> getSongs() {
        return songs;
    }

    public ArrayList<Album> getAlbums() {
        return albums;
    }

    public ArrayList<Artist> getArtists() {
        return artists;
    }
}
