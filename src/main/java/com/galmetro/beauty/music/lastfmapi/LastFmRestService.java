/*
 * Retrofit 1 interface for Last.fm lookups. Each method issues an asynchronous GET whose fixed
 * query picks the API method and JSON format, adds the artist (and album) parameters, and delivers
 * the parsed body to the callback.
 */
package com.galmetro.beauty.music.lastfmapi;

import com.galmetro.beauty.music.lastfmapi.model.ArtistResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

public interface LastFmRestService {

    @Headers("Cache-Control: public")
    @GET("/?method=artist.getinfo&api_key=YOUR_LASTFM_API_KEY&format=json")

    void getArtistInfo(@Query("artist") String artist, Callback<ArtistResponse> callback);

    @Headers("Cache-Control: public")
    @GET("/?method=album.getinfo&api_key=YOUR_LASTFM_API_KEY&format=json")

    void getAlbumInfo(@Query("artist") String artist,@Query("album") String album, Callback< Object > callback);
}
