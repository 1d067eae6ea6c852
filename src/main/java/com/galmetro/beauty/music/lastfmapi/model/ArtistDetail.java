/*
 * Gson model of an artist object that keeps only its image list.
 */
package com.galmetro.beauty.music.lastfmapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArtistDetail {

    @SerializedName("image")
    public List<ImageEntry> images;
}
