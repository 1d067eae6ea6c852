/*
 * Holds the Last.fm session name and key, read from the private Lastfm preferences file.
 * loadAccount reads the file only on the first call and caches the object statically, so later
 * calls return it unchanged even if the file is edited. Missing values stay null.
 */
package com.galmetro.beauty.music.lastfmapi.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.annotations.SerializedName;

public class LastFmAccount {

    private static LastFmAccount account;
    @SerializedName("name")
    public String name;
    @SerializedName("key")
    public String key;

    public static LastFmAccount loadAccount(Context context) {
        if (account != null) {
            return account;
        }
        SharedPreferences preferences = context.getSharedPreferences("Lastfm", Context.MODE_PRIVATE);
        account = new LastFmAccount();
        account.key = preferences.getString("key", null);
        account.name = preferences.getString("name", null);
        return account;
    }
}
