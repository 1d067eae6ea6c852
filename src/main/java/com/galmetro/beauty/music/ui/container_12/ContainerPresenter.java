/*
 * Presenter behind ContainerView. It loads local songs, albums, artists and folders through the
 * inherited dataManager. It also fetches online track lists through SoundCloudApi on the io
 * scheduler, with results delivered on the main thread, and hands each result to the attached
 * view. Every subscription's Disposable goes into the inherited disposables collection. Playback
 * methods choose a list and starting song and call the view's playSong; the shuffle variants pick
 * random entries and set the static ServiceMedia12.shuffleMode to 3, and both play paths store
 * shuffleMode under KEY_SHUFFLE. Local failures toast the exception text, while online failures
 * show not_connect and pass null to showSongs.
 */
package com.galmetro.beauty.music.ui.container_12;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.data.MusicLibrary;
import com.galmetro.beauty.music.model.Album;
import com.galmetro.beauty.music.model.Artist;
import com.galmetro.beauty.music.model.SongGroup;
import com.galmetro.beauty.music.service.ServiceMedia12;
import com.galmetro.beauty.music.soundcloud.SoundCloudApi;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.soundcloud.model.TopCharts;
import com.galmetro.beauty.music.soundcloud.model.TrackEntity;
import com.galmetro.beauty.music.ui.BasePresenter;

import java.util.ArrayList;
import java.util.Random;

public class ContainerPresenter extends BasePresenter<ContainerView> {
    /**
     * Package-private, so only classes in this package construct it; BaseContainerFragment passes
     * the application's component as the MusicLibrary.
     */
    ContainerPresenter(MusicLibrary library) {
        super(library);
    }

    public void loadLibrary() {
        // onEmptyData is called synchronously first, and showSongs follows only when the local
        // query succeeds. No scheduler is set here, so threading comes from the Single that
        // getLocalSongs returns.
        getView().onEmptyData();
        dataManager.getLocalSongs(App.getAppContext()).subscribe(new SingleObserver<ArrayList<Song12>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(ArrayList<Song12> songs) {
                getView().showSongs(songs);

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(App.getAppContext(), e.toString(), Toast.LENGTH_SHORT).show();

            }
        });

    }


    /**
     * Fetches 50 chart tracks for the given kind across all genres, starting at offset 0. A
     * "trending" result is stored through saveHistorySongs; any other kind is stored through
     * saveFavoriteSongs.
     */
    private void loadTopCharts(final String kind, final ProgressBar imgProgress, Context context) {

        new SoundCloudApi.Builder(context, "YOUR_SOUNDCLOUD_CLIENT_ID")
                .setHost("api-v2.soundcloud.com")
                .build()
                .fetchTopCharts(TrackEntity.Filter.start()
                .byKind(kind)
                .byGenres("all-music")
                .limit(50)
                .offset(0)
                .createOptions())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<TopCharts>() {
                    // Each observer gets its own list, so repeated fetches never share entries; it
                    // is filled in onSuccess, then saved and shown.
                    ArrayList<Song12> listTopChart = new ArrayList<>();

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(TopCharts trackPage) {
                        // The progress bar is hidden even if the view has detached, because the
                        // ProgressBar was captured when the call was made. The list is built,
                        // cached and shown only while a view is attached.
                        imgProgress.setVisibility(View.GONE);

                        if (getView() != null) {
                            // Each chart entry wraps its song, so track.track is unwrapped; a page
                            // of 50 entries yields a 50-song list.
                            for (TopCharts.Track track : trackPage.collection) {
                                listTopChart.add(track.track);

                            }
                            if (kind.equals("trending")) {
                                dataManager.saveHistorySongs(listTopChart);

                            } else {
                                dataManager.saveFavoriteSongs(listTopChart);
                            }
                            getView().showSongs(listTopChart);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() != null) {
                            getView().showMessage(R.string.not_connect);
                            // On failure showSongs receives null, so view implementations must
                            // accept a null list.
                            getView().showSongs(null);
                        }
                        imgProgress.setVisibility(View.GONE);

                    }
                });

    }

    /**
     * Unlike loadCachedSongs, this always makes a request and caches nothing. The search string is
     * the genre filter, so "rock" asks for up to 50 rock tracks from offset 0.
     */
    public void loadSongsByGenre(Context context, final String search, final ProgressBar imgProgress) {
        // Shown before the request starts and hidden again in both onSuccess and onError.
        imgProgress.setVisibility(View.VISIBLE);
        new SoundCloudApi.Builder(context, "YOUR_SOUNDCLOUD_CLIENT_ID")
                .setHost("api.soundcloud.com")
                .build()
                .getListSong(TrackEntity.Filter.start()
                        .byGenres(search)
                        .limit(50)
                        .offset(0)
                        .createOptions())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ArrayList<Song12>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(ArrayList<Song12> songs) {
                        imgProgress.setVisibility(View.GONE);

                        if (getView() != null) {
                            getView().showSongs(songs);


                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() != null) {
                            getView().showMessage(R.string.not_connect);
                            getView().showSongs(null);
                        }
                        imgProgress.setVisibility(View.GONE);

                    }
                });
    }

    // Shows the cached list when there is one, otherwise fetches the charts.
    public void loadCachedSongs(String genre, ProgressBar imgProgress, Context context) {
        imgProgress.setVisibility(View.VISIBLE);

        // "trending" is checked against getHistorySongs; every other genre string shares the
        // getFavoriteSongs cache. For example, "rock" and "pop" read the same cached list.
        if (genre.equals("trending")) {
            if (dataManager.getHistorySongs() == null) {
                // loadTopCharts saves a "trending" result through saveHistorySongs, so the first
                // call fetches and a later call, with that cache filled, shows it without a
                // request.
                loadTopCharts(genre, imgProgress, context);
            } else {
                imgProgress.setVisibility(View.GONE);
                getView().showSongs(dataManager.getHistorySongs());
            }
        } else {
            if (dataManager.getFavoriteSongs() == null) {
                loadTopCharts(genre, imgProgress, context);

            } else {
                imgProgress.setVisibility(View.GONE);
                getView().showSongs(dataManager.getFavoriteSongs());

            }
        }
    }

    public void loadAlbums() {
        // The same subscription pattern is used for albums, artists and folders: each success goes
        // to the matching show method, and each failure only toasts the exception text.
        dataManager.getAlbums(App.getAppContext()).subscribe(new SingleObserver<ArrayList<Album>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(ArrayList<Album> songs) {
                getView().showAlbums(songs);

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(App.getAppContext(), e.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void loadArtists() {
        dataManager.getArtists(App.getAppContext()).subscribe(new SingleObserver<ArrayList<Artist>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(ArrayList<Artist> artists) {

                getView().showArtists(artists);
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(App.getAppContext(), e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void loadFolders() {
        dataManager.getFolders(App.getAppContext()).subscribe(new SingleObserver<ArrayList<SongGroup>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(ArrayList<SongGroup> songs) {
                getView().showFolders(songs);

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(App.getAppContext(), e.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }


    public void playFolder(ArrayList<SongGroup> folders) {
        // Null or empty input does nothing. Only the first folder's songs are played, from
        // position 0 and under the bare tag; for folders [A, B], A plays and B is not used.
        if (folders == null || folders.size() == 0)
            return;
        String tag = "TYPE_FOLDER_SONG";
        ArrayList<Song12> mSong = folders.get(0).getSongs();
        if (mSong != null) {
            playSongs(mSong, tag);
        }
    }

    public void playSongs(ArrayList<Song12> mSong, String tag) {
        // Starts at index 0 and stores ServiceMedia12.shuffleMode unchanged, so in-order playback
        // keeps whichever shuffle mode was last set.
        if (mSong == null || mSong.size() == 0)
            return;
        getView().playSong(mSong.get(0), 0, tag, mSong);
        PlaylistStore.getInstance(App.getAppContext()).preferences.edit()
                .putInt("KEY_SHUFFLE", ServiceMedia12.shuffleMode)
                .apply();
    }

    public void shufflePlayArtists(ArrayList<Artist> artists) {
        // Picks one artist at random: with 5 artists, nextInt(5) yields an index from 0 to 4, and
        // that artist's id goes to shufflePlayArtist.
        Random random = new Random();
        if (artists == null || artists.size() == 0)
            return;
        final long id = artists.get(random.nextInt(artists.size())).getId();
        shufflePlayArtist(id);
    }

    public void shufflePlayArtist(final long id) {
        dataManager.getSongsByArtistId(App.getAppContext(), id).subscribe(new SingleObserver<ArrayList<Song12>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(ArrayList<Song12> mSong) {

                // The tag appends the artist id, so id 42 gives "TYPE_ARTIST_SONG42", the same tag
                // playArtist builds.
                if (mSong != null) {
                    String tag = "TYPE_ARTIST_SONG" + id;
                    shufflePlaySongs(mSong, tag);
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(App.getAppContext(), e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Plays the artist's songs in order, under the same tag as shufflePlayArtist.
     */
    public void playArtist(final long id) {
        playInOrder(dataManager.getSongsByArtistId(App.getAppContext(), id), "TYPE_ARTIST_SONG" + id);
    }


    public void shufflePlayFolders(ArrayList<SongGroup> folders) {
        if (folders == null || folders.size() == 0)
            return;
        Random random = new Random();
        // The random value is a list index and also the tag suffix, so index 2 plays that folder
        // under "TYPE_FOLDER_SONG2".
        int id = random.nextInt(folders.size());
        String tag = "TYPE_FOLDER_SONG" + id;
        ArrayList<Song12> mSong = folders.get(id).getSongs();
        if (mSong != null) {
            shufflePlaySongs(mSong, tag);
        }
    }

    public void shufflePlaySongs(ArrayList<Song12> mSong, String tag) {
        Random random = new Random();
        if (mSong == null || mSong.size() == 0)
            return;
        // Random start position inside the list, so 10 songs give 0 to 9. playSong is called
        // first, then shuffleMode is set to 3 and persisted under KEY_SHUFFLE.
        int position = random.nextInt(mSong.size());
        getView().playSong(mSong.get(position), position, tag, mSong);
        ServiceMedia12.shuffleMode = 3;
        PlaylistStore.getInstance(App.getAppContext()).preferences.edit()
                .putInt("KEY_SHUFFLE", ServiceMedia12.shuffleMode)
                .apply();

    }

    public void shufflePlayAlbums(ArrayList<Album> albums) {
        Random random = new Random();
        if (albums == null || albums.size() == 0)
            return;
        // Same random selection as shufflePlayArtists, applied to albums.
        final long id = albums.get(random.nextInt(albums.size())).getId();
        shufflePlayAlbum(id);
    }

    public void shufflePlayAlbum(final long id) {
        dataManager.getSongsByAlbumId(App.getAppContext(), id).subscribe(new SingleObserver<ArrayList<Song12>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(ArrayList<Song12> mSong) {
                if (mSong != null) {
                    // For example, album id 7 gives "TYPE_ALBUM_SONG7".
                    final String tag = "TYPE_ALBUM_SONG" + id;
                    shufflePlaySongs(mSong, tag);
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(App.getAppContext(), e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Plays the album's songs in order, under the same tag as shufflePlayAlbum.
     */
    public void playAlbum(final long id) {
        playInOrder(dataManager.getSongsByAlbumId(App.getAppContext(), id), "TYPE_ALBUM_SONG" + id);
    }

    /**
     * Shared by playArtist and playAlbum: it subscribes to the given song query and plays the
     * result from the start through playSongs. A null list is skipped here, and an empty one in
     * playSongs.
     */
    private void playInOrder(Single<ArrayList<Song12>> songs, final String tag) {
        songs.subscribe(new SingleObserver<ArrayList<Song12>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(ArrayList<Song12> mSong) {
                if (mSong != null) {
                    playSongs(mSong, tag);
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(App.getAppContext(), e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
