package com.galmetro.beauty.music.ui.playlist_12.newplaylist;

import android.widget.Toast;

import c.a.t;

import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.data.MusicLibrary;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.BasePresenter;

import java.util.ArrayList;

/**
 * Supplies the song library shown in the add-song dialog.
 */
public class NewPlaylistPresenter extends BasePresenter<NewPlaylistView> {
    public NewPlaylistPresenter(MusicLibrary dataManager) {
        super(dataManager);
    }

    /**
     * On success the list goes to the attached view, so a view must still be attached when the
     * result arrives. On failure the user sees only a short toast with the exception text.
     */
    void loadSongs() {
        dataManager.init(App.getAppContext())
                .a(new t<ArrayList<Song12>>() {
                    @Override
                    public void onSubscribe(c.a.b.b_2 disposable) {
                        disposables.a(disposable);
                    }

                    @Override
                    public void a(ArrayList<Song12> songs) {
                        getView().showSongs(songs);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(App.getAppContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
