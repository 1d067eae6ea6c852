/*
 * Keeps a most-recent-first list of RecentEntry objects in one shared instance. The whole list is
 * written as JSON to the KEY_RECENT preferences file after every addEntry or clearEntries call.
 * loadEntries must be called to bring a stored list back into memory.
 */
package com.galmetro.beauty.music.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.model.RecentEntry;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RecentEntryStore {
    public static RecentEntryStore instance;
    private ArrayList<RecentEntry> entries = new ArrayList<>();
    private SharedPreferences prefs;

    public static RecentEntryStore getInstance() {
        if (instance == null) {
            instance = new RecentEntryStore();
        }
        return instance;
    }

    /**
     * Drops the last entry only when more than 10 are held, then removes an earlier entry with the
     * same key and puts the new one at index 0. Example: with 11 entries the last is dropped, a
     * matching key removes one more, and the list ends at 10.
     */
    public void addEntry(RecentEntry recentEntry) {
        if (this.entries.size() > 10) {
            this.entries.remove(this.entries.size() - 1);
        }
        for (int i = 0; i < this.entries.size(); i++) {
            if (recentEntry.getKey().equals(this.entries.get(i).getKey())) {
                this.entries.remove(i);
                break;
            }
        }
        this.entries.add(0, recentEntry);
        String json = new Gson().toJson(getEntries());
        prefs = App.getAppContext().getSharedPreferences("KEY_RECENT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_JSON_RECENT", json);
        editor.apply();
    }

    public ArrayList<RecentEntry> getEntries() {
        return this.entries;
    }

    /**
     * Stores the empty list as "[]" rather than removing the key.
     */
    public void clearEntries() {
        this.entries.clear();
        String json = new Gson().toJson(getEntries());
        prefs = App.getAppContext().getSharedPreferences("KEY_RECENT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_JSON_RECENT", json);
        editor.apply();
    }

    /**
     * Returns null when nothing or an empty string is stored; otherwise the decoded list replaces
     * the in-memory one.
     */
    public ArrayList<RecentEntry> loadEntries() {
        prefs = App.getAppContext().getSharedPreferences("KEY_RECENT", Context.MODE_PRIVATE);
        if (prefs.getString("KEY_JSON_RECENT", null) != null) {
            if (prefs.getString("KEY_JSON_RECENT", null).equals("")) {
                return null ;
            }
            else {
                String json = prefs.getString("KEY_JSON_RECENT", null);
                Type type = new TypeToken<ArrayList<RecentEntry>>(){}.getType();
                entries = new Gson().fromJson(json, type);
                return entries;
            }
        }
        return null;
    }
}
