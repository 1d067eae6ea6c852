// Stand-in for the device's media store (see the class comment and README.md), written for this project.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;

/**
 * Stand-in for the device's media store (the "media" content provider of Android): the audio
 * songs, albums and artists of external storage, on an in-memory SQLite database. Songs are
 * inserted into audio_media; albums and artists are views grouped from the music rows.
 * Answers query, insert and delete for MediaStore.Audio.Media, .Albums and .Artists, and
 * MediaStore.scanFile.
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * The songs of stubs/mediastore/songs.json, for runs and tests started in the project folder.
     */
    public static final String DATA_FILE = "stubs/mediastore/songs.json";

    private static final int MEDIA = 1;
    private static final int ALBUMS = 2;
    private static final int ARTISTS = 3;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Only these three directory Uris are matched; a single-row Uri such as .../audio/media/5,
        // which the real provider answers, makes table throw IllegalArgumentException.
        MATCHER.addURI("media", "external/audio/media", MEDIA);
        MATCHER.addURI("media", "external/audio/albums", ALBUMS);
        MATCHER.addURI("media", "external/audio/artists", ARTISTS);
    }

    private SQLiteDatabase db;
    private int scannedFiles;

    @Override
    public boolean onCreate() {
        // The database is in memory, so each new provider starts with no songs until fill or
        // insert adds them, unlike the device's store, which keeps its rows.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio_media (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " title TEXT, title_key TEXT, artist TEXT, artist_id INTEGER, album TEXT, album_id INTEGER,"
                + " album_art TEXT, duration INTEGER, date_added INTEGER, is_music INTEGER DEFAULT 1)");
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, MIN(artist) AS artist,"
                + " MAX(album_art) AS album_art, COUNT(*) AS numsongs FROM audio_media WHERE is_music != 0"
                + " GROUP BY album_id");
        db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, COUNT(DISTINCT album_id)"
                + " AS number_of_albums, COUNT(*) AS number_of_tracks FROM audio_media WHERE is_music != 0"
                + " GROUP BY artist_id");
        return true;
    }

    /**
     * Inserts every song of a JSON array (keys are the column names) through the resolver.
     */
    public static void fill(ContentResolver resolver, File dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), "UTF-8")) {
            for (JsonElement element : new JsonParser().parse(reader).getAsJsonArray()) {
                ContentValues values = new ContentValues();
                for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                    values.put(entry.getKey(), entry.getValue().getAsString());
                }
                resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
    }

    /**
     * Sort orders such as "title COLLATE LOCALIZED ASC" and "RANDOM() LIMIT 10" go to SQLite as
     * they are: Robolectric's native SQLite has Android's LOCALIZED collation.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * title_key, the media store's sort key of a title, is derived here when not given.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!values.containsKey(MediaStore.Audio.Media.TITLE_KEY)) {
            // Here title_key is just the lower-cased title; the real media store builds it with
            // MediaStore.Audio.keyFor as a collation key, so ordering by title_key can differ from
            // a device.
            values.put(MediaStore.Audio.Media.TITLE_KEY, values.getAsString(MediaStore.Audio.Media.TITLE).toLowerCase());
        }
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                db.insertOrThrow("audio_media", null, values));
    }

    /**
     * Deleting from albums or artists deletes their songs.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        switch (MATCHER.match(uri)) {
            case ALBUMS:
                return db.delete("audio_media", "album_id IN (SELECT _id FROM albums"
                        + (selection != null ? " WHERE " + selection : "") + ")", selectionArgs);
            case ARTISTS:
                return db.delete("audio_media", "artist_id IN (SELECT _id FROM artists"
                        + (selection != null ? " WHERE " + selection : "") + ")", selectionArgs);
            default:
                return db.delete(table(uri), selection, selectionArgs);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The real media store updates rows; this stub throws for every update.
        throw new UnsupportedOperationException("The media-store stand-in does not update " + uri);
    }

    @Override
    public String getType(Uri uri) {
        // Every Uri gives null here, while the real provider answers the MIME types of its audio
        // directories and rows.
        return null;
    }

    /**
     * MediaStore.scanFile ("scan_file" with the file's path): Android calls it to turn a file Uri
     * given as an ACTION_IMAGE_CAPTURE output by an app targeting below SDK 30 into a content Uri.
     * Each scanned file gets the next id under the external files Uri.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        if ("scan_file".equals(method)) {
            out.putParcelable(Intent.EXTRA_STREAM,
                    ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), ++scannedFiles));
        }
        return out;
    }

    private static String table(Uri uri) {
        switch (MATCHER.match(uri)) {
            case MEDIA:
                return "audio_media";
            case ALBUMS:
                return "albums";
            case ARTISTS:
                return "artists";
            default:
                throw new IllegalArgumentException("Unknown media-store URI " + uri);
        }
    }
}
