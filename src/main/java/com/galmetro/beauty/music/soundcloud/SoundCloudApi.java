/*
 * Builds SoundCloud GET requests and parses their JSON replies with Gson into TopCharts or a list
 * of Song12. The builder fixes the base URL and client id when it builds. Each public method turns
 * an options map into a query string through the shared get helper. The connection opens only when
 * the Single is subscribed to, so the caller chooses the thread through subscribeOn, and every
 * subscription sends a new request.
 */
package com.galmetro.beauty.music.soundcloud;

import android.content.Context;

import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.soundcloud.model.TopCharts;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * The SoundCloud requests: GET &lt;base&gt;/charts and &lt;base&gt;/tracks with the query of a
 * TrackEntity.Filter and the client id. The base is "https://" + host, unless the system property
 * soundcloud.base.url names another one (the stand-in server of runs and tests). Each request runs
 * when the Single is subscribed to.
 */
public class SoundCloudApi {
    /**
     * Read once, in Builder.build, so setting it after an api is built does not change that api.
     */
    public static final String BASE_URL_PROPERTY = "soundcloud.base.url";

    /**
     * Expected without a trailing slash, because get puts a '/' between the base and the path.
     */
    private final String baseUrl;
    private final String clientId;

    private SoundCloudApi(String baseUrl, String clientId) {
        this.baseUrl = baseUrl;
        this.clientId = clientId;
    }

    /**
     * Charts name the genre "soundcloud:genres:&lt;genre&gt;" in the parameter genre.
     */
    public Single<TopCharts> fetchTopCharts(Map<String, String> options) {
        // Copied so that renaming genres below never touches the caller's map.
        Map<String, String> query = new HashMap<>(options);
        // Example: {genres=rock, limit=10} becomes {genre=soundcloud:genres:rock, limit=10}.
        // Without genres the map is sent as it is.
        String genres = query.remove("genres");
        if (genres != null) {
            query.put("genre", "soundcloud:genres:" + genres);
        }
        return get("charts", query, TopCharts.class);
    }

    public Single<ArrayList<Song12>> getListSong(Map<String, String> options) {
        // The anonymous TypeToken subclass keeps the generic type ArrayList<Song12>, so Gson
        // builds Song12 elements rather than maps.
        return get("tracks", options, new TypeToken<ArrayList<Song12>>() {
        }.getType());
    }

    private <T> Single<T> get(final String path, final Map<String, String> options, final Type type) {
        return Single.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                // The client id always comes first. Each option is then added as &key=value with
                // both parts URL-encoded, so a space in q is sent as '+'. The options follow
                // HashMap iteration order, not the order they were set in. A null key or value
                // makes URLEncoder.encode throw, and the Single fails.
                StringBuilder url = new StringBuilder(baseUrl).append('/').append(path)
                        .append("?client_id=").append(URLEncoder.encode(clientId, "UTF-8"));
                for (Map.Entry<String, String> option : options.entrySet()) {
                    url.append('&').append(URLEncoder.encode(option.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(option.getValue(), "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                try {
                    // Any status other than 200, including other 2xx codes, becomes an
                    // IOException, which the Single passes to the subscriber's onError.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                    }
                    Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
                    // A fresh Gson is made on every call. A JSON null body makes fromJson return
                    // null, and a Single cannot emit null.
                    return new Gson().fromJson(reader, type);
                } finally {
                    // Runs after parsing, or after the IOException above, so the connection is
                    // released on both paths.
                    connection.disconnect();
                }
            }
        });
    }

    public static class Builder {
        /**
         * Required, and fixed for the builder's lifetime.
         */
        private final String clientId;
        private String host;

        /**
         * The context is not needed for the requests.
         */
        public Builder(Context context, String clientId) {
            this.clientId = clientId;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public SoundCloudApi build() {
            // The system property, when set, replaces the whole base, scheme included, and the
            // host is then ignored.
            return new SoundCloudApi(System.getProperty(BASE_URL_PROPERTY, "https://" + host), clientId);
        }
    }
}
