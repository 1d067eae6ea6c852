/*
 * Retrofit 2 interface whose one call fetches the top-50 SoundCloud chart as an RxJava Single
 * emitting a list of Song12.
 */
package com.galmetro.beauty.music.network;

import io.reactivex.Single;

import com.galmetro.beauty.music.soundcloud.model.Song12;

import java.util.ArrayList;

import retrofit2.http.GET;

public interface ApiClient {
   @GET("charts?kind=top&genre=soundcloud:genres:all-music&client_id=YOUR_SOUNDCLOUD_CLIENT_ID&limit=50")
   Single<ArrayList<Song12>>getTopMusic();

}
