/*
 * Loads playlists from the data manager for the attached view, and shows a short-lived
 * confirmation dialog after a song is filed.
 */
package com.galmetro.beauty.music.ui.playlist_12.home;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.galmetro.beauty.music.data.MusicLibrary;
import com.galmetro.beauty.music.model.Playlist;
import com.galmetro.beauty.music.ui.BasePresenter;
import com.galmetro.beauty.music.ui.playlist_12.dialog.CustomDialogAddedPlayList;

import java.util.ArrayList;

public class PlayListPresenter extends BasePresenter<PlayListView> {
    PlayListPresenter(MusicLibrary dataManager) {
        super(dataManager);
    }

    /**
     * The centered dialog is closed by a Handler on the calling thread's looper 2000 ms after
     * show(), so this must be called from a thread with a looper, such as the main thread.
     */
    void showAddedPlaylistDialog(String playlistName, Context context) {
        CustomDialogAddedPlayList customDialogAddedPlayList = new CustomDialogAddedPlayList(context, playlistName);
        customDialogAddedPlayList.getWindow().getAttributes().gravity = Gravity.CENTER;
        customDialogAddedPlayList.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                customDialogAddedPlayList.dismiss();
            }
        }, 2000);
    }

    /**
     * Subscribes to the data manager's Single; the subscription goes into the base class's
     * disposables, success passes the list to showPlaylists, and an error leaves the shown list as
     * it was.
     */
    void loadPlaylists() {
        dataManager.getPlaylists().subscribe(new SingleObserver<ArrayList<Playlist>>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ArrayList<Playlist> playlists) {
                getView().showPlaylists(playlists);
            }
        });
    }
}
