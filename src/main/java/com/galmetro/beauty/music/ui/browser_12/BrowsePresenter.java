/*
 * Loads the songs for the browse screen and supplies its fixed labels. loadTopCharts reuses songs
 * the repository already holds, or else fetches trending tracks from the SoundCloud API on an IO
 * thread, delivers them on the main thread, unwraps each chart entry into a Song12 list, shows it
 * and saves it for the next call. A view must be attached before loadTopCharts runs, and the
 * caller passes the progress bar that the presenter hides when loading ends.
 */
package com.galmetro.beauty.music.ui.browser_12;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.galmetro.beauty.music.data.MusicLibrary;
import com.galmetro.beauty.music.model.LabelHolder;
import com.galmetro.beauty.music.soundcloud.SoundCloudApi;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.soundcloud.model.TopCharts;
import com.galmetro.beauty.music.soundcloud.model.TrackEntity;
import com.galmetro.beauty.music.ui.BasePresenter;

import java.util.ArrayList;
import java.util.Map;

public class BrowsePresenter extends BasePresenter<BrowseView> {
  public BrowsePresenter(MusicLibrary library) {
    super(library);
  }

  void loadTopCharts(Context context, ProgressBar progressBar) {
    // A non-null queue from the repository is shown at once and no request is made; an empty list
    // still counts as held songs.
    if (dataManager.getQueueSongs() != null) {
      progressBar.setVisibility(View.GONE);
      getView().showSongs(dataManager.getQueueSongs());
    } else {
      SoundCloudApi api =
          new SoundCloudApi.Builder(context, "YOUR_SOUNDCLOUD_CLIENT_ID").setHost("api-v2.soundcloud.com")
              .build();

      // Asks for the first page of ten trending tracks across all genres.
      Map<String, String> options = TrackEntity.Filter.start()
          .byKind("trending")
          .byGenres("all-music")
          .limit(10)
          .offset(0)
          .createOptions();

      // subscribe on a background scheduler, observe on the main thread
      api.fetchTopCharts(options).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<TopCharts>() {
        @Override
        public void onSuccess(TopCharts topCharts) {
          progressBar.setVisibility(View.GONE);
          ArrayList<Song12> songs = new ArrayList<>();
          // The progress bar is hidden whether or not a view is attached, but songs are shown and
          // saved only while one is, so a result arriving after detaching is not kept.
          if (getView() != null) {
            for (TopCharts.Track track : topCharts.collection) {
              songs.add(track.track);
            }
            getView().showSongs(songs);
            dataManager.saveQueueSongs(songs);
          }
        }

        @Override
        public void onError(Throwable throwable) {

          if (getView() != null) {
            // Passing null tells the view to hide the song pager.
            getView().showSongs(null);
            progressBar.setVisibility(View.GONE);
          }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
          // Keeping the subscription lets detachView dispose it through disposables.clear().
          disposables.add(disposable);
        }
      });
    }
  }

  public ArrayList<LabelHolder> getTabs() {
    ArrayList<LabelHolder> tabs = new ArrayList<>();
    // Labels must match the switch cases in BrowseFragment.onItemClick exactly, and list order
    // sets the row positions: 0 Genres, 1 Top Charts, 2 New & Hot.
    tabs.add(new LabelHolder("Genres"));
    tabs.add(new LabelHolder("Top Charts"));
    tabs.add(new LabelHolder("New & Hot"));

    return tabs;
  }

  public ArrayList<LabelHolder> getGenres() {
    // Builds a new list of 25 fixed genre labels in this order on every call.
    ArrayList<LabelHolder> genres = new ArrayList<>();
    genres.add(new LabelHolder("Alternativerock"));
    genres.add(new LabelHolder("Ambient"));
    genres.add(new LabelHolder("Classical"));
    genres.add(new LabelHolder("Country"));
    genres.add(new LabelHolder("Dance"));
    genres.add(new LabelHolder("Dancehall"));
    genres.add(new LabelHolder("Disco"));
    genres.add(new LabelHolder("EDM"));
    genres.add(new LabelHolder("Electronic"));
    genres.add(new LabelHolder("Funk"));
    genres.add(new LabelHolder("Hiphoprap"));
    genres.add(new LabelHolder("House"));
    genres.add(new LabelHolder("Indie"));
    genres.add(new LabelHolder("Latin"));
    genres.add(new LabelHolder("Metal"));
    genres.add(new LabelHolder("Piano"));
    genres.add(new LabelHolder("Pop"));
    genres.add(new LabelHolder("Rbsoul"));
    genres.add(new LabelHolder("Reggae"));
    genres.add(new LabelHolder("Rock"));
    genres.add(new LabelHolder("Soundtrack"));
    genres.add(new LabelHolder("Techno"));
    genres.add(new LabelHolder("Trance"));
    genres.add(new LabelHolder("Trap"));
    genres.add(new LabelHolder("World"));

    return genres;
  }
}
