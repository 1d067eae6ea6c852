/*
 * Keeps recently played tracks in one shared instance, oldest first and newest last. The full list
 * is written as JSON to the KEY_RECENTLY preferences file on each addTrack or saveTracks call.
 * loadTracks reads it back and replaces the in-memory list.
 */
package com.galmetro.beauty.music.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.model.RecentTrack;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RecentTrackStore {
    public static RecentTrackStore instance;
    private ArrayList<RecentTrack> tracks = new ArrayList<>();
    private SharedPreferences prefs;

    public static RecentTrackStore getInstance() {
        if (instance == null) {
            instance = new RecentTrackStore();
        }
        return instance;
    }

    /**
     * When more than 10 tracks are held, the oldest, at index 0, is dropped. A track with the same
     * song id is then removed and the new one appended. Example: 11 tracks with one repeat end at
     * 10, with the repeat last.
     */
    public void addTrack(RecentTrack recentTrack) {
        if (this.tracks.size() > 10) {
            this.tracks.remove(0);
        }
        for (int i = 0; i < this.tracks.size(); i++) {
            if (recentTrack.getSong().getId() == (this.tracks.get(i)).getSong().getId()) {
                this.tracks.remove(i);
                break;
            }
        }
        this.tracks.add(recentTrack);

        String json = new Gson().toJson(getTracks());
        prefs = App.getAppContext().getSharedPreferences("KEY_RECENTLY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_JSON_RECENTLY", json);
        editor.apply();
    }

    public ArrayList<RecentTrack> getTracks() {
        return this.tracks;
    }

    /**
     * Writes the current list unchanged, so edits made through getTracks get stored.
     */
    public void saveTracks() {
        String json = new Gson().toJson(getTracks());
        prefs = App.getAppContext().getSharedPreferences("KEY_RECENTLY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_JSON_RECENTLY", json);
        editor.apply();

    }

    /**
     * Returns null and keeps the current list when the key is missing or empty.
     */
    public ArrayList<RecentTrack> loadTracks() {
        prefs = App.getAppContext().getSharedPreferences("KEY_RECENTLY", Context.MODE_PRIVATE);
        if (prefs.getString("KEY_JSON_RECENTLY", null) != null) {
            if (prefs.getString("KEY_JSON_RECENTLY", null).equals("")) {
                return null ;
            }
            else {
                String json = prefs.getString("KEY_JSON_RECENTLY", null);
                Type type = new TypeToken<ArrayList<RecentTrack>>(){}.getType();
                tracks = new Gson().fromJson(json, type);
                return tracks;
            }
        }
        return null;
    }
}
