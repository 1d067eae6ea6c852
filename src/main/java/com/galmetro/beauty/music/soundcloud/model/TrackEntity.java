/*
 * Declares the public fields Gson fills from a SoundCloud track object, with names that match the
 * JSON keys, such as artwork_url. The nested Filter gathers query options in a map and hands a
 * copy to SoundCloudApi, which sends them as request parameters.
 */
package com.galmetro.beauty.music.soundcloud.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A SoundCloud track as the API sends it. Filter builds the query of a track or chart request.
 */
public class TrackEntity {
    /**
     * A String, so ids of any length or form are kept as they are.
     */
    public String id;

    public String title;

    public String genre;

    public long duration;

    public String artwork_url;

    public String permalink_url;

    public String stream_url;

    /**
     * The uploader as a nested object. It stays null when the JSON has no user.
     */
    public MiniUserEntity user;

    /**
     * Query parameters: kind (charts only), genres, q (the name searched for), limit and offset.
     * Unset parameters are left out.
     */
    public static class Filter {
        /**
         * One value per key, so calling the same setter twice keeps only the last value.
         */
        private final Map<String, String> options = new HashMap<>();

        public static Filter start() {
            return new Filter();
        }

        public Filter byKind(String kind) {
            options.put("kind", kind);
            return this;
        }

        /**
         * Sent as genres for track requests. fetchTopCharts renames it to genre with the
         * soundcloud:genres: prefix.
         */
        public Filter byGenres(String genres) {
            options.put("genres", genres);
            return this;
        }

        public Filter byName(String name) {
            options.put("q", name);
            return this;
        }

        /**
         * Stored as text, such as limit(20) giving "20". Negative or zero values are not checked
         * here.
         */
        public Filter limit(int limit) {
            options.put("limit", String.valueOf(limit));
            return this;
        }

        public Filter offset(int offset) {
            options.put("offset", String.valueOf(offset));
            return this;
        }

        /**
         * Returns a copy, so the filter can be changed and reused without altering maps it has
         * already handed out.
         */
        public Map<String, String> createOptions() {
            return new HashMap<>(options);
        }
    }
}
