/*
 * Holds one shared in-memory list of playlists plus the app's default SharedPreferences, reached
 * through getInstance. Edits find a playlist by id and act on the first match only, changing
 * memory alone. savePlaylists writes the list as JSON to the KeyPlaylist file, and loadPlaylists
 * reads it back. isImageLoadingAllowed combines two preference flags with the active network type.
 */
package com.galmetro.beauty.music.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.model.Playlist;
import com.galmetro.beauty.music.soundcloud.model.Song12;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PlaylistStore {
    private static PlaylistStore instance;
    private SharedPreferences playlistPrefs;
    /**
     * Other classes read and write settings here directly, such as KEY_VALUE_HEADSET and
     * KEY_SLEEP_MODE.
     */
    public SharedPreferences preferences;
    private ConnectivityManager connectivityManager = null;
    private ArrayList<Playlist> playlists = new ArrayList<>();

    private PlaylistStore(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Only the first call's context is used; later calls return the same object.
     */
    public static PlaylistStore getInstance(Context context) {
        if (instance == null) {
            instance = new PlaylistStore(context);
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return this.preferences;
    }

    public Playlist findPlaylist(String id) {
        for (int i = 0; i < this.playlists.size(); i++) {
            if (this.playlists.get(i).getId().equals(id)) {
                return this.playlists.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the matched playlist's name, or "No name" with nothing changed when no id matches.
     */
    public String addSongToPlaylist(Song12 song, String id) {
        for (int i = 0; i < this.playlists.size(); i++) {
            if (this.playlists.get(i).getId().equals(id)) {
                this.playlists.get(i).getSongs().add(song);
                return this.playlists.get(i).getName();
            }
        }
        return "No name";
    }

    public void addPlaylist(Playlist playlist) {
        this.playlists.add(playlist);
    }

    /**
     * Keeps the replaced playlist's position; an unknown id is ignored.
     */
    public void replacePlaylist(Playlist playlist, String id) {
        for (int i = 0; i < this.playlists.size(); i++) {
            if (this.playlists.get(i).getId().equals(id)) {
                this.playlists.set(i, playlist);
                return;
            }
        }
    }

    public void renamePlaylist(String id, String name) {
        for (int i = 0; i < this.playlists.size(); i++) {
            if (this.playlists.get(i).getId().equals(id)) {
                this.playlists.get(i).setName(name);
                return;
            }
        }
    }

    public ArrayList<Playlist> getPlaylists() {
        return this.playlists;
    }

    /**
     * Returns right after removing, so only the first match goes.
     */
    public void removePlaylist(String id) {
        for (int i = 0; i < this.playlists.size(); i++) {
            if (this.playlists.get(i).getId().equals(id)) {
                this.playlists.remove(i);
                return;
            }
        }
    }

    /**
     * Example: images on, mobile not allowed and an active mobile network gives false; the same
     * settings on Wi-Fi give true.
     */
    public boolean isImageLoadingAllowed(Context context) {
        if (!this.preferences.getBoolean("artist_album_image", true)) {
            return false;
        }
        if (this.preferences.getBoolean("artist_album_image_mobile", false)) {
            return true;
        }
        if (this.connectivityManager == null) {
            // Looked up once and cached.
            this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
        // No active network also means no images.
        if (activeNetworkInfo == null || activeNetworkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
            return false;
        }
        return true;
    }

    /**
     * Overwrites the stored json_data_playlist value with the whole current list.
     */
    public void savePlaylists() {
        String json = new Gson().toJson(getPlaylists());
        playlistPrefs = App.getAppContext().getSharedPreferences("KeyPlaylist", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = playlistPrefs.edit();
        editor.putString("json_data_playlist", json);
        editor.apply();

    }

    /**
     * Returns null and keeps the in-memory list when nothing or an empty string is stored.
     */
    public ArrayList<Playlist> loadPlaylists() {
        playlistPrefs = App.getAppContext().getSharedPreferences("KeyPlaylist", Context.MODE_PRIVATE);
        if (playlistPrefs.getString("json_data_playlist", null) != null) {
            if (playlistPrefs.getString("json_data_playlist", null).equals("")) {
                return null ;
            }
            else {
                String json = playlistPrefs.getString("json_data_playlist", null);
                Type type = new TypeToken<ArrayList<Playlist>>(){}.getType();
                // Replaces the field, so lists taken earlier from getPlaylists no longer see later
                // edits.
                playlists = new Gson().fromJson(json, type);
                return playlists;
            }
        }
        return null;
    }
}
