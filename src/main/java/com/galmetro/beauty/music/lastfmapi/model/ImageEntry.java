/*
 * Gson model of one image entry, reading the value stored under #text.
 */
package com.galmetro.beauty.music.lastfmapi.model;

import com.google.gson.annotations.SerializedName;

public class ImageEntry {

    @SerializedName("#text")
    public String text;
}
