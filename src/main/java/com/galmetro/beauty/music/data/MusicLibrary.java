/*
 * Reads the device's audio catalogue from the Android MediaStore and keeps it in memory as lists
 * of songs, albums, artists and folders for the rest of the app. One static instance is created by
 * init, which also fills an album-id-to-artwork-path map on a background thread. Every method that
 * builds songs looks up artwork in that map through getAlbumArt, which reloads the whole map on a
 * miss. The sorted and grouped lists are built lazily on first call and cached in fields, search
 * methods run capped prefix queries, and the other fields are plain holders set and read by other
 * code. getAlbumArt and loadAlbumArt dereference instance, so init must run before any song is
 * read.
 */
package com.galmetro.beauty.music.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.cache.RecentTrackStore;
import com.galmetro.beauty.music.utils.MusicActionHelper;
import com.galmetro.beauty.music.model.Album;
import com.galmetro.beauty.music.model.Artist;
import com.galmetro.beauty.music.model.HeaderItem;
import com.galmetro.beauty.music.model.LabelHolder;
import com.galmetro.beauty.music.model.RecentTrack;
import com.galmetro.beauty.music.model.LibraryPage;
import com.galmetro.beauty.music.model.SongGroup;
import com.galmetro.beauty.music.soundcloud.model.Song12;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class MusicLibrary {

    /**
     * The one shared object, assigned by init; getAlbumArt and loadAlbumArt also use it as their
     * lock.
     */
    private static MusicLibrary instance;
    /**
     * Kept so the static loadAlbumArt can reach a content resolver through instance.
     */
    private final Context context;
    /**
     * Album id to artwork file path, filled wholesale by loadAlbumArt; it is read and written only
     * while holding the instance monitor.
     */
    private final Map<Long, String> albumArtCache;
    /**
     * Held for other code through its setter and getter; nothing in this class fills it.
     */
    private ArrayList<Song12> recentSongs;
    private ArrayList<Song12> featuredSongs;
    /**
     * Cache for getSortedSongs; null or empty counts as not loaded, so the next call queries the
     * MediaStore again.
     */
    private ArrayList<Song12> songs;
    /**
     * Cache for getSortedAlbums, with the same null-or-empty rule as songs.
     */
    private ArrayList<Album> albums;
    /**
     * Cache for getArtists, with the same null-or-empty rule as songs.
     */
    private ArrayList<Artist> artists;
    /**
     * Cache for getFolders, with the same null-or-empty rule as songs.
     */
    private ArrayList<SongGroup> folders;
    private ArrayList<Song12> queueSongs;
    /**
     * Built once by getLibrary and returned unchanged afterwards.
     */
    private LibraryPage library;

    public MusicLibrary(Context context) {
        this.context = context;
        this.albumArtCache = new HashMap<>();
    }

    /**
     * Runs a track query that always keeps only music rows with a non-empty title and adds the
     * caller's clause after them. For example, where "title LIKE ?" becomes "is_music=1 AND title
     * != '' AND title LIKE ?". The projection order fixes the column positions 0 to 7 that
     * readSongs reads by index.
     */
    private static Cursor queryTracks(Context context, String where, String[] selectionArgs) {
        if (!TextUtils.isEmpty(where)) {
            where = "is_music=1 AND title != '' AND " + where;
        } else {
            where = "is_music=1 AND title != ''";
        }

        // The sort string is passed through as ORDER BY text, asking for a random order capped at
        // ten rows, so a search gets at most ten tracks and not a ranked set of matches.
        return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        BaseColumns._ID,
                        MediaStore.Audio.AudioColumns.ALBUM_ID,
                        MediaStore.Audio.AudioColumns.TITLE,
                        MediaStore.Audio.AudioColumns.ARTIST,
                        MediaStore.Audio.AudioColumns.DATA,
                        MediaStore.Audio.AudioColumns.ARTIST_ID,
                        MediaStore.Audio.AudioColumns.ALBUM,
                        MediaStore.Audio.AudioColumns.DURATION
                }, where, selectionArgs, "RANDOM() LIMIT 10");
    }

    /**
     * Returns null until init has run.
     */
    public static MusicLibrary getInstance() {
        return instance;
    }

    public static void init(Context context) {
        // Replaces any earlier instance, so all cached lists start over empty.
        instance = new MusicLibrary(context);
        // The artwork map is warmed off the calling thread because it scans the whole album table;
        // a song read before this finishes still gets art, since getAlbumArt reloads on a miss.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadAlbumArt();
            }
        }, "ReadDataMusic12.init").start();
    }

    private static String getAlbumArt(long albumId) {
        // This is the same monitor loadAlbumArt takes; Java monitors are reentrant, so the nested
        // call below does not block this thread.
        synchronized (instance) {
            String albumArt = instance.albumArtCache.get(albumId);
            if (albumArt == null) {
                // A miss reloads the entire album table rather than a single row, so each unknown
                // id costs one full scan.
                loadAlbumArt();
                // try once again after we refreshed the whole album art cache
                albumArt = instance.albumArtCache.get(albumId);
            }
            return albumArt;
        }
    }

    /**
     * Selects albums with columns in the order readAlbums reads them; like queryTracks it asks for
     * a random order, here capped at seven rows.
     */
    private Cursor queryAlbums(Context context, String where, String[] selectionArgs) {
        return context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{
                        BaseColumns._ID,
                        MediaStore.Audio.AlbumColumns.ALBUM,
                        MediaStore.Audio.AlbumColumns.ARTIST,
                        MediaStore.Audio.AlbumColumns.ALBUM_ART,
                        MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS
                }, where, selectionArgs, "RANDOM() LIMIT 7");
    }

    /**
     * Turns each row into an Album using fixed positions 0 to 4 from queryAlbums, then closes the
     * cursor; a null cursor gives an empty list.
     */
    private ArrayList<Album> readAlbums(Cursor cursor) {
        ArrayList<Album> albums = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(0);
                    String title = cursor.getString(1);
                    String artist = cursor.getString(2);
                    String albumArt = cursor.getString(3);
                    int numOfSong = cursor.getInt(4);

                    Album album = new Album(id, title, artist, albumArt, numOfSong);
                    albums.add(album);
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return albums;
    }

    /**
     * Builds tracks from a cursor with the queryTracks projection: id, album id, title, artist,
     * path, artist id, album, duration. Artwork comes from the shared map, not from the cursor.
     * The cursor is closed here, so callers must not reuse it; a null cursor gives an empty list.
     */
    public static ArrayList<Song12> readSongs(Cursor cursor, Context context) {
        ArrayList<Song12> songsList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(0);
                    int albumID = cursor.getInt(1);
                    String title = cursor.getString(2);
                    String artistTitle = cursor.getString(3);
                    String path = cursor.getString(4);
                    int artistID = cursor.getInt(5);
                    String albumTitle = cursor.getString(6);
                    int duration = cursor.getInt(7);
                    String albumArt = getAlbumArt(albumID);
                    songsList.add(new Song12(id, albumID, albumArt, title, artistTitle, path, artistID, albumTitle, false, duration));
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return songsList;
    }

    public ArrayList<Song12> getRecentSongs() {
        return recentSongs;
    }

    public void setRecentSongs(ArrayList<Song12> recentSongs) {
        this.recentSongs = recentSongs;
    }

    /**
     * Selects artists with id, name, album count and track count in that order, in random order
     * capped at seven rows.
     */
    private Cursor queryArtists(Context context, String where, String[] selectionArgs) {
        return context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                new String[]{
                        BaseColumns._ID,
                        MediaStore.Audio.ArtistColumns.ARTIST,
                        MediaStore.Audio.ArtistColumns.NUMBER_OF_ALBUMS,
                        MediaStore.Audio.ArtistColumns.NUMBER_OF_TRACKS
                }, where, selectionArgs, "RANDOM() LIMIT 7");
    }

    /**
     * Maps queryArtists rows by position; the picture is always the empty string because the query
     * has no image column.
     */
    private ArrayList<Artist> readArtists(Cursor cursor) {
        ArrayList<Artist> artists = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(0);
                    String title = cursor.getString(1);
                    String pic = "";
                    int numOfAlbums = cursor.getInt(2);
                    int numOfSongs = cursor.getInt(3);

                    Artist artist = new Artist(id, title, pic, numOfAlbums, numOfSongs);
                    artists.add(artist);
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return artists;
    }

    /**
     * Charge les pochettes d'albums dans le cache.
     */
    public static void loadAlbumArt() {
        Uri uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
        // All album columns are fetched because the two needed ones are looked up by name below;
        // the query runs outside the lock, so readers wait only while the map is rebuilt.
        Cursor cursor = instance.context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                synchronized (instance) {
                    // Clearing first drops ids of albums that are gone, so the map mirrors the
                    // table as of this scan.
                    instance.albumArtCache.clear();
                    while (cursor.moveToNext()) {
                        // The column lookup repeats on every row but yields the same index each
                        // time.
                        int idCol = cursor.getColumnIndex(MediaStore.Audio.Albums._ID);
                        int albumArtCol = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART);
                        long id = cursor.getLong(idCol);
                        String artworkPath = cursor.getString(albumArtCol);
                        instance.albumArtCache.put(id, artworkPath);
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Builds the fixed top rows of the library screen: a large title header, five labels for
     * playlists, artists, albums, songs and folders, and a smaller header above the recently added
     * tracks. There are exactly seven rows, which getLibrary relies on when it appends recent
     * tracks after them. The last argument is true only for the first header.
     */
    private ArrayList<Object> buildLibraryHeaders() {
        ArrayList<Object> items = new ArrayList<>();
        items.add(new HeaderItem(
                App.getAppContext().getString(R.string.library),
                App.getAppContext().getResources().getDimension(R.dimen._30sdp),
                true
        ));
        items.add(new LabelHolder(
                App.getAppContext().getString(R.string.play_list)
        ));
        items.add(new LabelHolder(
                App.getAppContext().getString(R.string.artists)
        ));
        items.add(new LabelHolder(
                App.getAppContext().getString(R.string.albums)
        ));
        items.add(new LabelHolder(
                App.getAppContext().getString(R.string.songs)
        ));
        items.add(new LabelHolder(
                App.getAppContext().getString(R.string.folders)
        ));
        items.add(new HeaderItem(
                App.getAppContext().getString(R.string.recently_added),
                App.getAppContext().getResources().getDimension(R.dimen._16sdp),
                false
        ));
        return items;
    }

    /**
     * Unwraps each recent entry into its song and keeps the order, so index i in the result
     * matches entry i in the input.
     */
    private ArrayList<Song12> toSongs(ArrayList<RecentTrack> recentTracks) {
        ArrayList<Song12> items = new ArrayList<>();
        for (int i = 0; i < recentTracks.size(); i++) {
            items.add(recentTracks.get(i).getSong());
        }
        return items;
    }

    /**
     * Obtenir un jeu de chansons par album.
     *
     * @param context La contexte.
     * @param albumId L'identifiant de l'album.
     * @return Les chansons d'un album.
     */
    public ArrayList<Song12> getSongsByAlbum(Context context, long albumId) {
        // DEFAULT_SORT_ORDER is the MediaStore's default ordering for audio rows; unlike
        // queryTracks nothing caps the row count, so the whole album is returned.
        String sortOrder;
        sortOrder = MediaStore.Audio.Media.DEFAULT_SORT_ORDER;
        // Same filter as queryTracks plus the album id; the id is a long, so the appended text
        // holds only digits and an optional minus sign.
        String finalSelection = MediaStore.Audio.Media.IS_MUSIC + "=1 AND "
                + MediaStore.Audio.Media.TITLE + " != ''" + " AND "
                + MediaStore.Audio.Media.ALBUM_ID + "=" + albumId;
        // The projection mirrors queryTracks, so the column positions read below match those in
        // readSongs.
        Cursor songCursor = context.getContentResolver()
                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[]{
                                BaseColumns._ID,
                                MediaStore.Audio.AudioColumns.ALBUM_ID,
                                MediaStore.Audio.AudioColumns.TITLE,
                                MediaStore.Audio.AudioColumns.ARTIST,
                                MediaStore.Audio.AudioColumns.DATA,
                                MediaStore.Audio.AudioColumns.ARTIST_ID,
                                MediaStore.Audio.AudioColumns.ALBUM,
                                MediaStore.Audio.AudioColumns.DURATION
                        }, finalSelection, null, sortOrder);
        ArrayList<Song12> songsList = new ArrayList<>();
        if (songCursor != null) {
            if (songCursor.moveToFirst()) {
                do {
                    int id = songCursor.getInt(0);
                    int albumID = songCursor.getInt(1);
                    String title = songCursor.getString(2);
                    String artistTitle = songCursor.getString(3);
                    String path = songCursor.getString(4);
                    int artistID = songCursor.getInt(5);
                    String albumTitle = songCursor.getString(6);
                    int duration = songCursor.getInt(7);
                    String albumArt = getAlbumArt(albumID);
                    songsList.add(new Song12(id, albumID, albumArt, title, artistTitle, path, artistID, albumTitle, false, duration));
                } while (songCursor.moveToNext());
            }
        }
        if (songCursor != null) {
            songCursor.close();
        }
        return songsList;
    }

    /**
     * Prefix search on title: the query "lo" becomes the bound argument "lo%". Binding keeps the
     * text out of the SQL, but a % or _ typed in the query still acts as a LIKE wildcard. Results
     * go through queryTracks, so at most ten random matches come back.
     */
    ArrayList<Song12> searchSongs(String query) {
        Cursor cursor = queryTracks(App.getAppContext(), MediaStore.Audio.Media.TITLE + " LIKE ?",
                new String[]{query + '%'});
        return readSongs(cursor, App.getAppContext());
    }

    /**
     * Replaces the cache; an empty list passed here makes the next getSortedSongs call query
     * again.
     */
    public void setSongs(ArrayList<Song12> sortedSongs) {
        this.songs = sortedSongs;
    }

    /**
     * Returns the song list ordered by the stored preference: 1 sorts by artist, anything else by
     * title. On first use, or when the cache is empty, it reads every music row and puts tracks
     * whose sort key starts with a letter before the rest. Later calls re-sort the cached list in
     * place and return the same list object.
     */
    ArrayList<Song12> getSortedSongs(Context context) {
        // The preference is read on every call, so a changed setting also applies to an already
        // cached list.
        final int sortSong = PlaylistStore.getInstance(context).getPreferences().getInt("KEY_SORT_SONG", 0);
        if (songs == null || songs.size() == 0) {
            Cursor cursor;
            switch (sortSong) {
                case 1:
                    // Fetches every column by name and filters with is_music != 0 only, so unlike
                    // queryTracks rows with empty titles are kept.
                    cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            null, "is_music != 0", null, "artist COLLATE LOCALIZED ASC");
                    break;
                default:
                    cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            null, "is_music != 0", null, "title COLLATE LOCALIZED ASC");
                    break;
            }

            // A new list is assigned before the result is checked, so an empty result leaves an
            // empty cache that is refilled on the next call.
            songs = new ArrayList<>();
            if (cursor == null || cursor.getCount() == 0) {
                if (cursor != null) {
                    cursor.close();
                }
                return songs;
            }
            // Collects tracks whose key does not start with a letter; they are appended after the
            // loop, so they end up last while each part keeps the cursor order.
            ArrayList<Song12> otherChar = new ArrayList<>();
            final int titleIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            final int artistIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            final int albumIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
            final int dataIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            final int albumIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
            final int artistIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID);
            final int durationIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
            final int idIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
            while (cursor.moveToNext()) {
                String albumName = cursor.getString(albumIndex);
                String path = cursor.getString(dataIndex);
                String tempTitle = cursor.getString(titleIndex);
                String tempArtist = cursor.getString(artistIndex);
                int albumId = cursor.getInt(albumIdIndex);
                int artistId = cursor.getInt(artistIdIndex);
                int id = cursor.getInt(idIndex);
                int duration = cursor.getInt(durationIndex);
                final String albumArt = getAlbumArt(albumId);
                // 0 stands for no first character; it is not a letter, so a null or empty key
                // sends the track to otherChar.
                char firstChar = 0;
                // if first char is not a letter put it at the bottom
                if (sortSong == 0) {
                    if (tempTitle != null && !tempTitle.equals("")) {
                        firstChar = tempTitle.charAt(0);
                    }
                } else {
                    if (tempArtist != null && !tempArtist.equals("")) {
                        firstChar = tempArtist.charAt(0);
                    }
                }
                if (Character.isLetter(firstChar)) {
                    songs.add(new Song12(id, albumId, albumArt, tempTitle, tempArtist, path, artistId, albumName, false, duration));
                } else {
                    otherChar.add(new Song12(id, albumId, albumArt, tempTitle, tempArtist, path, artistId, albumName, false, duration));
                }
            }
            cursor.close();
            songs.addAll(otherChar);
        } else {
            // Re-sort branch: the letters-first split is not redone here, so the order is whatever
            // MusicActionHelper.compareText gives; case 0 and the default both compare titles.
            switch (sortSong) {
                case 0:
                    Collections.sort(songs, new Comparator<Song12>() {
                        @Override
                        public int compare(Song12 o1, Song12 o2) {
                            return MusicActionHelper.compareText(o1.getTitle(), o2.getTitle());
                        }
                    });
                    break;
                case 1:
                    Collections.sort(songs, new Comparator<Song12>() {
                        @Override
                        public int compare(Song12 o1, Song12 o2) {
                            return MusicActionHelper.compareText(o1.getArtistSong(), o2.getArtistSong());
                        }
                    });
                    break;
                default:
                    Collections.sort(songs, new Comparator<Song12>() {
                        @Override
                        public int compare(Song12 o1, Song12 o2) {
                            return MusicActionHelper.compareText(o1.getTitle(), o2.getTitle());
                        }
                    });
                    break;
            }
        }
        return songs;
    }

    /**
     * Same as getSongsByAlbum but filtered by artist id, so it returns that artist's tracks across
     * all albums, with no row cap.
     */
    ArrayList<Song12> getSongsByArtist(Context context, long artistID) {
        String sortOrder;
        sortOrder = MediaStore.Audio.Media.DEFAULT_SORT_ORDER;
        String finalSelection = MediaStore.Audio.Media.IS_MUSIC + "=1 AND "
                + MediaStore.Audio.Media.TITLE + " != ''" + " AND "
                + MediaStore.Audio.Media.ARTIST_ID + "=" + artistID;
        Cursor songCursor = context.getContentResolver()
                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[]{
                                BaseColumns._ID,
                                MediaStore.Audio.AudioColumns.ALBUM_ID,
                                MediaStore.Audio.AudioColumns.TITLE,
                                MediaStore.Audio.AudioColumns.ARTIST,
                                MediaStore.Audio.AudioColumns.DATA,
                                MediaStore.Audio.AudioColumns.ARTIST_ID,
                                MediaStore.Audio.AudioColumns.ALBUM,
                                MediaStore.Audio.AudioColumns.DURATION
                        }, finalSelection, null, sortOrder);
        ArrayList<Song12> songsList = new ArrayList<>();
        if (songCursor != null) {
            if (songCursor.moveToFirst()) {
                do {
                    int id = songCursor.getInt(0);
                    int albumID = songCursor.getInt(1);
                    String title = songCursor.getString(2);
                    String artistTitle = songCursor.getString(3);
                    String path = songCursor.getString(4);
                    int songArtistID = songCursor.getInt(5);
                    String albumTitle = songCursor.getString(6);
                    int duration = songCursor.getInt(7);
                    String albumArt = getAlbumArt(albumID);
                    songsList.add(new Song12(id, albumID, albumArt, title, artistTitle, path, songArtistID, albumTitle, false, duration));
                } while (songCursor.moveToNext());
            }
        }
        if (songCursor != null) {
            songCursor.close();
        }
        return songsList;
    }

    /**
     * Prefix search on album name; queryAlbums caps it at seven random albums.
     */
    ArrayList<Album> searchAlbums(String query) {
        Cursor cursor = queryAlbums(App.getAppContext(),
                MediaStore.Audio.Albums.ALBUM + " LIKE ?", new String[]{query + '%'});
        return readAlbums(cursor);
    }

    public void setAlbums(ArrayList<Album> albums) {
        this.albums = albums;
    }

    /**
     * Builds the library page once: the seven fixed rows, then recent tracks sorted by key in
     * descending order. items holds the RecentTrack objects and songs holds their songs in the
     * same order, so row 7 + i of items matches entry i of songs. Later calls return the same page
     * even if the recent store changes.
     */
    public LibraryPage getLibrary() {
        if (library == null) {
            library = new LibraryPage();
            ArrayList<Object> items = new ArrayList<>(buildLibraryHeaders());
            ArrayList<Song12> songs = new ArrayList<>();
            // A null from the store leaves only the fixed rows and an empty song list.
            ArrayList<RecentTrack> recentTracks = RecentTrackStore.getInstance().loadTracks();
            if (recentTracks != null) {
                Collections.sort(recentTracks, new Comparator<RecentTrack>() {
                    @Override
                    public int compare(RecentTrack lhs, RecentTrack rhs) {
                        return rhs.getKey().compareTo(lhs.getKey()); // Descending.
                    }
                });
                songs.addAll(toSongs(recentTracks));
                items.addAll(recentTracks);
            }

            library.setItems(items);
            library.setSongs(songs);
        }

        return library;
    }

    /**
     * Works like getSortedSongs for albums: preference 1 orders by artist, anything else by album
     * title. The first load sorts in the query; later calls re-sort the cached list in place with
     * a case-insensitive comparison.
     */
    ArrayList<Album> getSortedAlbums(Context context) {
        final int sortAlbum = PlaylistStore.getInstance(context).getPreferences().getInt("KEY_SORT_ALBUM", 0);
        if (albums == null || albums.size() == 0) {
            Cursor cursor;
            switch (sortAlbum) {
                case 1:
                    cursor = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                            null, null, null, "artist ASC");
                    break;
                default:
                    cursor = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                            null, null, null, "album ASC");
                    break;
            }
            // A null cursor or empty result leaves an empty cache, so the next call queries again.
            albums = new ArrayList<>();

            if (cursor != null) {
                final int idCol = cursor.getColumnIndex(MediaStore.Audio.Albums._ID);
                final int albumCol = cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM);
                final int artistCol = cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ARTIST);
                final int albumArtCol = cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM_ART);
                final int numSongCol = cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS);

                while (cursor.moveToNext()) {
                    int id = cursor.getInt(idCol);
                    String albumArt = cursor.getString(albumArtCol);
                    String albumTitle = cursor.getString(albumCol);
                    String artist = cursor.getString(artistCol);
                    int numOfSongs = cursor.getInt(numSongCol);
                    albums.add(new Album(id, albumTitle, artist, albumArt, numOfSongs));
                }
                cursor.close();
            }
        } else {
            switch (sortAlbum) {
                case 1:
                    Collections.sort(albums, new Comparator<Album>() {
                        @Override
                        public int compare(Album o1, Album o2) {
                            return (o1.getArtist().compareToIgnoreCase(o2.getArtist()));
                        }
                    });
                    break;
                case 0:
                default:
                    Collections.sort(albums, new Comparator<Album>() {
                        @Override
                        public int compare(Album o1, Album o2) {
                            return (o1.getTitle().compareToIgnoreCase(o2.getTitle()));
                        }
                    });
                    break;
            }
        }
        return albums;
    }

    /**
     * Prefix search on artist name; queryArtists caps it at seven random artists.
     */
    ArrayList<Artist> searchArtists(String query) {
        Cursor cursor = queryArtists(App.getAppContext(),
                MediaStore.Audio.Artists.ARTIST + " LIKE ?", new String[]{query + '%'});
        return readArtists(cursor);
    }

    public void setArtists(ArrayList<Artist> artists) {
        this.artists = artists;
    }

    /**
     * Returns null until setFeaturedSongs has been called.
     */
    public ArrayList<Song12> getFeaturedSongs() {
        return featuredSongs;
    }

    /**
     * Loads all artists ordered by name once and caches them; unlike readArtists the picture is
     * null here. A null or empty cache triggers a new query.
     */
    public ArrayList<Artist> getArtists(Context context) {
        if (artists == null || artists.size() == 0) {
            Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                    null, null, null, "artist ASC");
            artists = new ArrayList<>();
            while (cursor != null && cursor.moveToNext()) {
                final int idCol = cursor.getColumnIndex(MediaStore.Audio.Artists._ID);
                final int nameCol = cursor.getColumnIndex(MediaStore.Audio.ArtistColumns.ARTIST);
                final int trackCountCol = cursor.getColumnIndex(MediaStore.Audio.ArtistColumns.NUMBER_OF_TRACKS);
                final int albumCountCol = cursor.getColumnIndex(MediaStore.Audio.ArtistColumns.NUMBER_OF_ALBUMS);
                artists.add(new Artist(cursor.getInt(idCol), cursor.getString(nameCol), null,
                        cursor.getInt(albumCountCol), cursor.getInt(trackCountCol)));
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return artists;
    }

    public void setFeaturedSongs(ArrayList<Song12> featuredSongs) {
        this.featuredSongs = featuredSongs;
    }

    /**
     * Groups music tracks by parent directory, in the path order of the query; once built, the
     * list is cached while it is non-empty.
     */
    ArrayList<SongGroup> getFolders(Context context) {
        if (folders == null || folders.size() == 0) {
            // Sorting by file path puts tracks of one directory next to each other, which the
            // grouping below relies on: a group ends whenever the parent path changes.
            String sortOrder = MediaStore.Audio.Media.DATA + " COLLATE LOCALIZED ASC";
            Cursor cursor = context.getContentResolver()
                    .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "is_music != 0", null, sortOrder);

            folders = new ArrayList<>();
            ArrayList<Song12> folderSongs = new ArrayList<>();
            if (cursor == null || cursor.getCount() == 0) {
                if (cursor != null) {
                    cursor.close();
                }
                return folders;
            }
            final int titleIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            final int artistIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            final int albumIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
            final int dataIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            final int albumIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
            final int artistIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID);
            final int durationIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
            final int idIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
            // prevFolder starts empty, so the first track always opens a new group; the initial
            // list is not emitted because it holds no songs yet.
            String prevFolder = "";
            boolean moveToNext = cursor.moveToFirst();
            while (moveToNext) {
                String albumName = cursor.getString(albumIndex);
                String path = cursor.getString(dataIndex);
                String tempTitle = cursor.getString(titleIndex);
                String tempArtist = cursor.getString(artistIndex);
                int albumId = cursor.getInt(albumIdIndex);
                int artistId = cursor.getInt(artistIdIndex);
                int id = cursor.getInt(idIndex);
                int duration = cursor.getInt(durationIndex);
                final String albumArt = getAlbumArt(albumId);
                // Advancing before the row is handled tells the code whether this is the last row,
                // so the final group can be emitted inside the loop.
                moveToNext = cursor.moveToNext();
                try {
                    String[] paths = path.split("/");
                    // Strips the file name and its slash. For "/sdcard/Music/rock/a.mp3" the last
                    // segment "a.mp3" starts at index 19, so parentPath is the first 18
                    // characters, "/sdcard/Music/rock".
                    String parentPath = path.substring(0, path.lastIndexOf(paths[paths.length - 1]) - 1);
                    SongGroup songGroup;
                    Song12 song = new Song12(id, albumId, albumArt, tempTitle, tempArtist, path, artistId, albumName, false, duration);
                    if (!prevFolder.equals(parentPath)) {
                        if (folderSongs.size() != 0) {
                            // The finished group is named by its last path segment, "rock" in the
                            // example above.
                            String folderName = prevFolder.substring(prevFolder.lastIndexOf("/") + 1);
                            songGroup = new SongGroup(folderName, prevFolder, folderSongs);
                            folders.add(songGroup);
                        }
                        folderSongs = new ArrayList<>();
                    }
                    folderSongs.add(song);
                    if (!moveToNext) {
                        String folderName = parentPath.substring(parentPath.lastIndexOf("/") + 1);
                        songGroup = new SongGroup(folderName, parentPath, folderSongs);
                        folders.add(songGroup);
                    }
                    prevFolder = parentPath;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            cursor.close();
        }
        return folders;
    }

    public void setQueueSongs(ArrayList<Song12> queueSongs) {
        this.queueSongs = queueSongs;
    }

    /**
     * Returns null until setQueueSongs has been called.
     */
    public ArrayList<Song12> getQueueSongs() {
        return queueSongs;
    }
}
