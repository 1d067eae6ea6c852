/*
 * Does the data work for the search screen and hands results to the attached SearchView. Library
 * suggestions and the recent list come from the inherited dataManager, and online song search goes
 * through a SoundCloudApi client built per request. Each subscription is added to the inherited
 * disposables. Only searchSongs sets schedulers here, working on the io scheduler and delivering
 * on the main thread; the other two deliver on whatever thread dataManager's streams use.
 */
package com.galmetro.beauty.music.ui.search_12;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ProgressBar;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.galmetro.beauty.music.data.MusicLibrary;
import com.galmetro.beauty.music.model.SearchResults;
import com.galmetro.beauty.music.model.RecentEntry;
import com.galmetro.beauty.music.soundcloud.SoundCloudApi;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.soundcloud.model.TrackEntity;
import com.galmetro.beauty.music.ui.BasePresenter;

import java.util.ArrayList;

public class SearchPresenter extends BasePresenter<SearchView> {

    /**
     * The library passed in goes straight to BasePresenter.
     */
    public SearchPresenter(MusicLibrary library) {
        super(library);
    }

    /**
     * A null result is skipped and errors are ignored, so the previous suggestions stay on screen.
     * The lookup is kept in disposables, so detachView cancels it.
     */
    void fetchSuggestions(String query) {
        disposables.add(dataManager.searchSongs(query)
                .subscribe(new Consumer<SearchResults>() {
                    @Override
                    public void accept(SearchResults entries) throws Exception {
                        if (entries != null) {
                            getView().showSongs(entries.getSongs());
                            getView().showAlbums(entries.getAlbums());
                            getView().showArtists(entries.getArtists());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // errors are ignored
                    }
                }));
    }

    /**
     * Does nothing for a null or empty query, so no spinner is shown and no request is made.
     */
    void searchSongs(String query, FragmentActivity activity, ProgressBar progressBar) {
        if (query != null && !query.isEmpty()) {
            // The spinner is shown before the request and hidden in both outcomes.
            progressBar.setVisibility(View.VISIBLE);
            // Asks for the first page of up to 50 tracks matching the query by name, starting at
            // offset 0.
            new SoundCloudApi.Builder(activity, "YOUR_SOUNDCLOUD_CLIENT_ID")
                    .setHost("api.soundcloud.com")
                    .build()
                    .getListSong(TrackEntity.Filter.start()
                            .byName(query)
                            .limit(50)
                            .offset(0)
                            .createOptions()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ArrayList<Song12>>() {
                        @Override
                        public void onSuccess(ArrayList<Song12> songs) {
                            // If the view has been detached by the time results arrive, they are
                            // dropped and the spinner keeps its state.
                            if (getView() != null) {
                                progressBar.setVisibility(View.GONE);
                                getView().showSongs(songs);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures only hide the spinner, so the previous results stay in the
                            // list.
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is stored so it is cancelled together with the
                            // presenter's other work.
                            disposables.add(d);
                        }
                    });
        }
    }

    /**
     * Shows the stored recent entries through showRecent; errors are swallowed, so the list keeps
     * its previous contents.
     */
    void loadRecent() {
        dataManager.getRecentEntries().subscribe(new SingleObserver<ArrayList<RecentEntry>>() {
            @Override
            public void onSuccess(ArrayList<RecentEntry> recentEntries) {
                getView().showRecent(recentEntries);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }

}
