/*
 * Retrofit 1 interface for signed Last.fm POSTs to the base URL's root. Both calls send
 * form-encoded fields. getUserLoginInfo passes each field explicitly, while getScrobbleInfo adds
 * every entry of the given map as an extra field beside api_sig and format.
 */
package com.galmetro.beauty.music.lastfmapi;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface LastFmUserRestService {

    @POST("/")
    @FormUrlEncoded
    void getUserLoginInfo(@Field("method") String method, @Field("format") String format, @Field("api_key") String api_key, @Field("api_sig") String api_sig, @Field("username") String username, @Field("password") String password, Callback<Object> callback);

    @POST("/")
    @FormUrlEncoded
    void getScrobbleInfo(@Field("api_sig") String api_sig, @Field("format") String format, @FieldMap Map<String, String> mAlbums, Callback<Object> callback);
}
