/*
 * Gson model of the response body that unwraps its top-level artist object.
 */
package com.galmetro.beauty.music.lastfmapi.model;

import com.google.gson.annotations.SerializedName;

public class ArtistResponse {

    @SerializedName("artist")
    public ArtistDetail artist;
}
