/*
 * Holds an artist name, which Gson serializes under the JSON key artist.
 */
package com.galmetro.beauty.music.lastfmapi.model;

import com.google.gson.annotations.SerializedName;

public class ArtistRequest {

    @SerializedName("artist")
    public String artist;

    public ArtistRequest(String artistName) {
        this.artist = artistName;
    }
}
