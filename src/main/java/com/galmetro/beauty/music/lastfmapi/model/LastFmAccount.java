package com.galmetro.beauty.music.lastfmapi.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.annotations.SerializedName;

public class LastFmAccount {

    private static LastFmAccount loadAccount;
    @SerializedName("name")
    public String name;
    @SerializedName("key")
    public String key;

    /**
     * Reads preferences once per process and caches the result. Later calls return the same object
     * even if the stored values change. Fields are null when nothing is stored.
     */
    public static LastFmAccount loadAccount(Context context) {
        if (loadAccount != null) {
            return loadAccount;
        }
        SharedPreferences preferences = context.getSharedPreferences("Lastfm", Context.MODE_PRIVATE);
        loadAccount = new LastFmAccount();
        loadAccount.key = preferences.getString("key", null);
        loadAccount.name = preferences.getString("name", null);
        return loadAccount;
    }
}
