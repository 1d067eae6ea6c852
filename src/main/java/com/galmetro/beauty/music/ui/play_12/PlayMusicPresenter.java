/*
 * Drives the player screen through two jobs. A self-reposting Runnable on the main looper calls
 * refreshProgress about every second. A background read of the song file's lyrics tag delivers its
 * text to the view on the main thread. loadData starts the tick, showSongData starts a lyrics read
 * for each new song, and release stops the tick and then detaches the view.
 */
package com.galmetro.beauty.music.ui.play_12;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.galmetro.beauty.music.data.MusicLibrary;
import com.galmetro.beauty.music.ui.BasePresenter;

import java.io.File;
import java.util.concurrent.Callable;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;

/**
 * Ticks the player's progress once a second and reads the current song's lyrics from its tag.
 */
public class PlayMusicPresenter extends BasePresenter<PlayMusicView> {
    /**
     * Bound to the main looper, so the tick runs on the UI thread whatever thread loadData is
     * called from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            getView().refreshProgress();
            // Reposting itself keeps the loop going until removeCallbacks runs. Without it, the
            // progress would refresh only once.
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * The latest lyrics subscription. It is kept so that the next song can cancel it.
     */
    private Disposable lyricsRequest;

    public PlayMusicPresenter(MusicLibrary library) {
        super(library);
    }

    /**
     * Starts the progress tick; release stops it.
     */
    void loadData() {
        // Removing first keeps a repeated loadData from starting a second loop, which would
        // refresh twice a second.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    /**
     * Reads the LYRICS field off the main thread. A file without a readable tag or lyrics gives
     * the view null. A request still running for the previous song is dropped.
     */
    void showSongData(String dataSongPath) {
        // Disposing stops an older, slower read from delivering the previous song's lyrics after
        // the new song's lyrics.
        if (lyricsRequest != null) {
            lyricsRequest.dispose();
        }
        Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // A missing file, a failed read or a null tag throws here, and the error goes to
                // onError. getFirst gives the tag's LYRICS text.
                return AudioFileIO.read(new File(dataSongPath)).getTag().getFirst(FieldKey.LYRICS);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Set in onSubscribe, so the next showSongData call can already dispose
                        // this read. It is also added to disposables, so detaching the view
                        // cancels it.
                        lyricsRequest = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(String lyrics) {
                        getView().showLyrics(lyrics);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showLyrics(null);
                    }
                });
    }

    void release() {
        // The tick is removed before detachView, so no tick runs after the view is gone.
        handler.removeCallbacks(tick);
        detachView();
    }
}
