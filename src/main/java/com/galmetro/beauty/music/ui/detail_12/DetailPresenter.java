/*
 * Loads the song list for the detail screen from one of three sources, an album id, an artist id
 * or a stored playlist, and hands it to the attached view through showSongs. The album and artist
 * paths subscribe to single-result calls on dataManager and add each subscription to disposables.
 * The playlist path reads PlaylistStore directly on the calling thread and delivers at once.
 */
package com.galmetro.beauty.music.ui.detail_12;

import android.widget.Toast;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.data.MusicLibrary;
import com.galmetro.beauty.music.model.Playlist;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.BasePresenter;

import java.util.ArrayList;

public class DetailPresenter extends BasePresenter<DetailView> {

  public DetailPresenter(MusicLibrary library) {
    super(library);
  }

  void loadAlbumSongs(long albumId) {
    dataManager.getSongsByAlbumId(App.getAppContext(), albumId)
        .subscribe(new SingleObserver<ArrayList<Song12>>() {
          @Override
          public void onSubscribe(Disposable d) {
            // Kept in disposables so this subscription can be disposed together with the
            // presenter's others.
            disposables.add(d);
          }

          @Override
          public void onSuccess(ArrayList<Song12> songs) {
            getView().showSongs(songs);
          }

          @Override
          public void onError(Throwable error) {
            // A failure only shows the error text as a short toast. showSongs is not called, so
            // the list keeps whatever it showed before.
            Toast.makeText(App.getAppContext(), error.toString(), Toast.LENGTH_SHORT).show();
          }
        });
  }

  void loadSongsFromDb(Playlist playlist) {
    // Looks the playlist up again by its id and takes the songs of the stored copy, not of the
    // passed object.
    ArrayList<Song12> songs = PlaylistStore.getInstance(App.getAppContext()).findPlaylist(playlist.getId()).getSongs();
    getView().showSongs(songs);
  }

  void loadArtistSongs(long artistId) {
    dataManager.getSongsByArtistId(App.getAppContext(), artistId)
        .subscribe(new SingleObserver<ArrayList<Song12>>() {
          @Override
          public void onSubscribe(Disposable d) {
            disposables.add(d);
          }

          @Override
          public void onSuccess(ArrayList<Song12> songs) {
            getView().showSongs(songs);
          }

          @Override
          public void onError(Throwable error) {
            Toast.makeText(App.getAppContext(), error.toString(), Toast.LENGTH_SHORT).show();
          }
        });
  }
}
