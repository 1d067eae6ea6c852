/*
 * Holds MainActivity's non-view logic: storage permission checks and requests under code 123,
 * theme loading, detail-screen bundles and play requests. playSongs decides whether the service
 * playlist must be replaced, updates the static state of ServiceMedia12 and the recent-track
 * store, then calls back into the view. A countdown thread of 50 steps of 10 ms, about half a
 * second, makes playSongs ignore further requests while it runs. Every callback goes through
 * getView(), so attachView must come first.
 */
package com.galmetro.beauty.music.ui.main_12;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.cache.RecentTrackStore;
import com.galmetro.beauty.music.data.MusicLibrary;
import com.galmetro.beauty.music.model.Album;
import com.galmetro.beauty.music.model.Artist;
import com.galmetro.beauty.music.model.ColorConfig;
import com.galmetro.beauty.music.model.RecentTrack;
import com.galmetro.beauty.music.service.ServiceMedia12;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.BasePresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class MainPresenter extends BasePresenter<MainView> {

    private Thread countdownThread;
    /**
     * volatile because playSongs reads it without the lock while the countdown thread decrements
     * it.
     */
    private volatile int countdown = 0;
    private volatile boolean running = true;

    MainPresenter(MusicLibrary dataManager) {
        super(dataManager);
    }

    /**
     * Returns false after sending a request. The answer arrives in the activity's
     * onRequestPermissionsResult under code 123.
     */
    public boolean checkPermissions(Activity activity) {
        if (!hasStoragePermission(activity)) {
            requestPermissions(activity, getStoragePermissions(), 123);
            return false;
        }
        return true;
    }

    /**
     * Both read and write must be granted. Below API 23 (M) there are no runtime permissions, so
     * the result is true.
     */
    private boolean hasStoragePermission(Context context) {
        return (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * The subscription's Disposable is added to disposables. On error nothing happens, so
     * onThemeChanged is not called.
     */
    public void subscribeToThemeEvents(Context context) {
        dataManager.loadTheme(context).subscribe(new SingleObserver<ColorConfig>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ColorConfig value) {
                ThemeHelper.getInstance().setColorConfig(value);
                getView().onThemeChanged(value);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Action 1 first records the current search text. The detail screen gets the album and a type
     * string under fixed keys.
     */
    void openAlbumDetail(Album album, int action) {
        if (action == 1) {
            getView().onSearchClick();
        }

        Bundle bundle = new Bundle();
        bundle.putString("KEY_POSITION_DETAIL", "TYPE_ALBUM_SONG");
        bundle.putSerializable("KEY_DETAIL_ALBUM", album);
        getView().openDetail(bundle);
    }

    void openArtistDetail(Artist artist, int action) {
        if (action == 1) {
            getView().onSearchClick();
        }

        Bundle bundle = new Bundle();
        bundle.putString("KEY_POSITION_DETAIL", "TYPE_ARTIST_SONG");
        bundle.putSerializable("KEY_DETAIL_ARTIST", artist);
        getView().openDetail(bundle);
    }

    /**
     * Example: with lastAction TYPE_ALBUM_SONG and action TYPE_ARTIST_SONG, the playlist is
     * replaced and lastAction is updated. Action TYPE_NOT_CHANGE_SONG keeps the playlist unless
     * the service is in playState 2 or the last action was TYPE_SONG_SEARCH.
     */
    void playSongs(Song12 song, int position, String action, int type, ArrayList<Song12> songs) {
        // ignore repeated requests while the countdown is still running
        if (countdown == 0) {
            boolean isChangePlaylist = false;
            if ((ServiceMedia12.playState == 2 ||
                    ServiceMedia12.lastAction.equals("TYPE_SONG_SEARCH")) ||
                    (!ServiceMedia12.lastAction.equals(action)
                            && !action.equals("TYPE_NOT_CHANGE_SONG"))) {
                ServiceMedia12.lastAction = action;
                isChangePlaylist = true;
            }
            if (type == 1) {
                getView().onSearchClick();
            }
            // The index and pause state are set before onSongChanged, so the service starts
            // playback from this position.
            ServiceMedia12.currentIndex = position;
            ServiceMedia12.pauseState = 0;
            RecentTrack recentTrack = new RecentTrack(currentTimestamp(), song);
            RecentTrackStore.getInstance().addTrack(recentTrack);
            getView().onSongChanged(isChangePlaylist, song, songs);
        }
        // This also runs for ignored requests, so each tap during the countdown resets it to 50,
        // and rapid taps keep extending the window.
        startCountdown();
    }

    /**
     * Year/month/day/hour/minute/second, in the default locale and time zone.
     */
    private String currentTimestamp() {
        return new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss").format(new Date());
    }

    /**
     * OK sends the same request again under code 123, so a refusal leads back here until the
     * permissions are granted.
     */
    public void showPermissionRationale(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(activity.getResources().getString(R.string.no_request_permissions))
                .setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        requestPermissions(activity, getStoragePermissions(), 123);
                        dialog.dismiss();
                    }
                }).create()
                .show();
    }

    public void initEqualizerSettings() {
        dataManager.initEqualizerSettings();
    }

    private synchronized void startCountdown() {
        // Only one countdown thread runs at a time. A call during a countdown resets it to 50
        // instead of starting another thread. The thread checks and steps the counter under the
        // same lock, so a reset is never lost between its check and its decrement.
        if (countdown == 0) {
            // 50 steps of 10 ms sleep, about 500 ms.
            countdown = 50;
            running = true;
            countdownThread = new Thread(new Runnable() {
                public void run() {
                    while (running) {
                        synchronized (MainPresenter.this) {
                            if (countdown == 0) {
                                running = false;
                                break;
                            }
                            countdown--;
                        }
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            countdownThread.start();
        } else if (countdownThread != null) {
            countdown = 50;
        }
    }

    /**
     * Returns a new array on each call.
     */
    public String[] getStoragePermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
