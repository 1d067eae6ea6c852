/*
 * Loads the local songs from the music library for the add-song picker and hands them to the
 * attached view. The subscription is kept in the base presenter's disposables.
 */
package com.galmetro.beauty.music.ui.playlist_12.newplaylist;

import android.widget.Toast;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.data.MusicLibrary;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.BasePresenter;

import java.util.ArrayList;

public class NewPlaylistPresenter extends BasePresenter<NewPlaylistView> {
    public NewPlaylistPresenter(MusicLibrary dataManager) {
        super(dataManager);
    }

    /**
     * No scheduler is set here, so the observer runs on whatever threads getLocalSongs uses. A
     * failure only shows the error text as a toast, and the view is not told.
     */
    void loadSongs() {
        dataManager.getLocalSongs(App.getAppContext())
                .subscribe(new SingleObserver<ArrayList<Song12>>() {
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
}
