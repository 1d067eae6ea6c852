/*
 * Serializable playlist with a key, a name, an id and a list of Song12. Only the name can change
 * after construction. PlaylistStore finds playlists by id. getSongs returns the held list itself,
 * so songs added through it change the playlist.
 */
package com.galmetro.beauty.music.model;

import com.galmetro.beauty.music.soundcloud.model.Song12;

import java.io.Serializable;
import java.util.ArrayList;

public class Playlist implements Serializable {
    private String key;
    private String name;
    private ArrayList<Song12> songs;
    private String id;

    public Playlist(String key, String name, ArrayList<Song12> songs, String id) {
        this.key = key;
        this.name = name;
        this.songs = songs;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public ArrayList<Song12> getSongs() {
        return songs;
    }

    public String getName() {
        return name;
    }


}
