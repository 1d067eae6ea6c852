/*
 * Gives callers asynchronous access to local songs, albums, artists, folders, search results, the
 * library page, the selected theme, saved playlists and recent entries, and seeds default
 * equalizer settings. Those lookups return RxJava sources that run on the io scheduler and deliver
 * on the Android main thread, so subscribers can update views directly. The favorite, queue and
 * history getters and setters instead call MusicLibrary directly on the caller's thread. Themes,
 * playlists, recent entries and equalizer settings bypass MusicLibrary.
 */
package com.galmetro.beauty.music.data;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.Gson;
import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.cache.RecentEntryStore;
import com.galmetro.beauty.music.model.Album;
import com.galmetro.beauty.music.model.Artist;
import com.galmetro.beauty.music.model.EqualizerSettings;
import com.galmetro.beauty.music.model.ColorConfig;
import com.galmetro.beauty.music.model.SearchResults;
import com.galmetro.beauty.music.model.Playlist;
import com.galmetro.beauty.music.model.RecentEntry;
import com.galmetro.beauty.music.model.LibraryPage;
import com.galmetro.beauty.music.model.SongGroup;
import com.galmetro.beauty.music.soundcloud.model.Song12;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Forwards to MusicLibrary under different names: favorites map to queue songs, queue to recent
 * songs, and history to featured songs. Each lookup is wrapped in a Callable, so it runs per
 * subscription rather than when the method is called.
 */
public class MusicRepository {
    /**
     * Set only by the constructor and used by every library lookup below.
     */
    private MusicLibrary localDataSource;

    public MusicRepository(MusicLibrary musicLibrary) {
        this.localDataSource = musicLibrary;
    }

    /**
     * Each subscription runs the three searches one after another on an io thread and emits one
     * SearchResults. If any search throws, the stream ends with that error instead.
     */
    public Observable<SearchResults> searchSongs(String query) {
        return Observable.fromCallable(new Callable<SearchResults>() {
            @Override
            public SearchResults call() throws Exception {
                // The captured query is searched again on every subscription, so subscribing twice
                // to one Observable repeats all three searches.
                ArrayList<Song12> listSongs = localDataSource.searchSongs(query);
                ArrayList<Album> listAlbums = localDataSource.searchAlbums(query);
                ArrayList<Artist> listArtists = localDataSource.searchArtists(query);
                return new SearchResults(listSongs, listAlbums, listArtists);

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The context is captured now but used only on the io thread at subscription, so it must still
     * be usable then.
     */
    public Single<ArrayList<Song12>> getLocalSongs(Context context) {
        return Single.fromCallable(new Callable<ArrayList<Song12>>() {
            @Override
            public ArrayList<Song12> call() throws Exception {
                return localDataSource.getSortedSongs(context);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ArrayList<Song12>> getSongsByAlbumId(Context context, long albumId) {
        return Single.fromCallable(new Callable<ArrayList<Song12>>() {
            @Override
            public ArrayList<Song12> call() throws Exception {
                return localDataSource.getSongsByAlbum(context, albumId);

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Unlike the stream methods, this and the other list getters and setters below run
     * synchronously on the calling thread, with no scheduler switch.
     */
    public ArrayList<Song12> getFavoriteSongs() {
        return localDataSource.getQueueSongs();
    }

    public void saveFavoriteSongs(ArrayList<Song12> songs) {
        localDataSource.setQueueSongs(songs);
    }

    /**
     * ThemeLoader returns null when the theme asset is missing or is not valid JSON. RxJava 2's
     * fromCallable then signals a NullPointerException error instead of emitting a value.
     */
    public Single<ColorConfig> loadTheme(Context context) {
        return Single.fromCallable(new Callable<ColorConfig>() {
            @Override
            public ColorConfig call() throws Exception {
                return ThemeLoader.loadSelectedTheme(context);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ArrayList<Song12>> getSongsByArtistId(Context context, long artistId) {
        return Single.fromCallable(new Callable<ArrayList<Song12>>() {
            @Override
            public ArrayList<Song12> call() throws Exception {
                return localDataSource.getSongsByArtist(context, artistId);

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public ArrayList<Song12> getQueueSongs() {
        return localDataSource.getRecentSongs();
    }

    public void saveQueueSongs(ArrayList<Song12> songs) {
        localDataSource.setRecentSongs(songs);
    }

    public Single<ArrayList<Album>> getAlbums(Context context) {
        return Single.fromCallable(new Callable<ArrayList<Album>>() {
            @Override
            public ArrayList<Album> call() throws Exception {
                return localDataSource.getSortedAlbums(context);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public ArrayList<Song12> getHistorySongs() {
        return localDataSource.getFeaturedSongs();
    }

    public void saveHistorySongs(ArrayList<Song12> songs) {
        localDataSource.setFeaturedSongs(songs);
    }

    /**
     * Uses App.getAppContext() rather than a caller's context, so App.onCreate must have run
     * before a subscriber triggers this.
     */
    public Single<ArrayList<Playlist>> getPlaylists() {
        return Single.fromCallable(new Callable<ArrayList<Playlist>>() {
            @Override
            public ArrayList<Playlist> call() throws Exception {
                // PlaylistStore is looked up through getInstance on each subscription, not once
                // per call.
                return PlaylistStore.getInstance(App.getAppContext()).loadPlaylists();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ArrayList<Artist>> getArtists(Context context) {
        return Single.fromCallable(new Callable<ArrayList<Artist>>() {
            @Override
            public ArrayList<Artist> call() throws Exception {
                return localDataSource.getArtists(context);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ArrayList<RecentEntry>> getRecentEntries() {
        return Single.fromCallable(new Callable<ArrayList<RecentEntry>>() {
            @Override
            public ArrayList<RecentEntry> call() throws Exception {
                return RecentEntryStore.getInstance().loadEntries();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ArrayList<SongGroup>> getFolders(Context context) {
        return Single.fromCallable(new Callable<ArrayList<SongGroup>>() {
            @Override
            public ArrayList<SongGroup> call() throws Exception {
                return localDataSource.getFolders(context);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no context, unlike the other MusicLibrary stream lookups.
     */
    public Single<LibraryPage> getLibraryData() {
        return Single.fromCallable(new Callable<LibraryPage>() {
            @Override
            public LibraryPage call() throws Exception {
                return localDataSource.getLibrary();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subscribes at once, so the work is scheduled on an io thread immediately, and the caller
     * gets no result or completion signal.
     */
    public void initEqualizerSettings() {
        Callable<Boolean> callableEqualizer = new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                SharedPreferences pref = App.getAppContext().getSharedPreferences("name_share_equalizer", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                // A missing key yields the default passed here, which the check below treats as
                // nothing saved.
                String savedData = pref.getString("key_equalizer", "");
                if (savedData.equals("")) {
                    // The defaults are equalizer off with value 0. A value stored on an earlier
                    // run is left untouched, so calling this on every start does not overwrite
                    // existing settings.
                    EqualizerSettings settings = new EqualizerSettings(false, 0);
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.putString("key_equalizer", new Gson().toJson(settings)).apply();
                }
                // The Boolean exists only to satisfy Single, which cannot emit null.
                return true;
            }
        };

        Single.fromCallable(callableEqualizer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

}
