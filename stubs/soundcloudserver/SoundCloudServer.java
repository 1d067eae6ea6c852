// Stand-in for the SoundCloud API server (see the class comment and README.md), written for this project.
package soundcloudserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the SoundCloud API (api.soundcloud.com and api-v2.soundcloud.com): an HTTP server on
 * 127.0.0.1 answering from the tracks of stubs/soundcloudserver/tracks.json.
 * GET /charts?kind=&amp;genre=soundcloud:genres:&lt;g&gt;&amp;limit=&amp;offset= gives
 * {"collection":[{"track":{...}}]} with the tracks whose "charts" list holds the kind and whose
 * genre is g ("all-music" is every genre). GET /tracks?genres=&amp;q=&amp;limit=&amp;offset= gives
 * the array of tracks of one of the genres (comma-separated) whose title or user name holds q.
 * Point the app at it with the system property soundcloud.base.url = the URL start returns.
 */
public class SoundCloudServer {
    public static final String DATA_FILE = "stubs/soundcloudserver/tracks.json";

    /**
     * Starts a server on a free port and returns its base URL, such as "http://127.0.0.1:40123".
     */
    public static String start(String dataFile) throws IOException {
        final JsonArray tracks;
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), "UTF-8")) {
            tracks = new JsonParser().parse(reader).getAsJsonArray();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/charts", exchange -> {
            // Parameters other than kind, genre, limit and offset, such as client_id, are ignored;
            // the real API refuses requests without a valid client_id.
            Map<String, String> query = query(exchange);
            String genre = query.getOrDefault("genre", "").replace("soundcloud:genres:", "");
            JsonArray collection = new JsonArray();
            for (JsonObject track : page(select(tracks, genre, null, query.get("kind")), query)) {
                JsonObject item = new JsonObject();
                item.add("track", track);
                collection.add(item);
            }
            // The body holds only collection; the real charts answer also carries fields such as
            // kind, genre and next_href.
            JsonObject body = new JsonObject();
            body.add("collection", collection);
            send(exchange, body);
        });
        server.createContext("/tracks", exchange -> {
            Map<String, String> query = query(exchange);
            JsonArray body = new JsonArray();
            for (JsonObject track : page(select(tracks, query.get("genres"), query.get("q"), null), query)) {
                body.add(track);
            }
            send(exchange, body);
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * A null filter lets every track through; genres "all-music" too.
     */
    private static List<JsonObject> select(JsonArray tracks, String genres, String name, String kind) {
        List<JsonObject> selected = new ArrayList<>();
        for (JsonElement element : tracks) {
            JsonObject track = element.getAsJsonObject();
            String genre = track.get("genre").getAsString();
            boolean genreMatches = genres == null || genres.equals("all-music");
            for (String wanted : genres == null ? new String[0] : genres.split(",")) {
                genreMatches |= wanted.trim().equalsIgnoreCase(genre);
            }
            String text = (track.get("title").getAsString() + " "
                    + track.getAsJsonObject("user").get("username").getAsString()).toLowerCase(Locale.ROOT);
            boolean nameMatches = name == null || text.contains(name.toLowerCase(Locale.ROOT));
            boolean kindMatches = kind == null;
            for (JsonElement chart : track.getAsJsonArray("charts")) {
                kindMatches |= chart.getAsString().equals(kind);
            }
            if (genreMatches && nameMatches && kindMatches) {
                selected.add(track);
            }
        }
        return selected;
    }

    private static List<JsonObject> page(List<JsonObject> tracks, Map<String, String> query) {
        int offset = Math.min(Integer.parseInt(query.getOrDefault("offset", "0")), tracks.size());
        int limit = Integer.parseInt(query.getOrDefault("limit", "50"));
        return tracks.subList(offset, Math.min(offset + limit, tracks.size()));
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
