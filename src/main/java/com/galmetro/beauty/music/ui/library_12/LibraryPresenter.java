package com.galmetro.beauty.music.ui.library_12;

import c.a.t;

import com.galmetro.beauty.music.data.MusicLibrary;
import com.galmetro.beauty.music.model.SearchResults;
import com.galmetro.beauty.music.ui.BasePresenter;

/**
 * Loads the library rows from the data manager and passes them to the view.
 */
class LibraryPresenter extends BasePresenter<LibraryView> {

    LibraryPresenter(MusicLibrary dataManager) {
        super(dataManager);
    }

    void loadLibrary() {
        dataManager.getQueueSongs().a(new t<SearchResults>() {
            @Override
            public void onSubscribe(c.a.b.b_2 d) {
                // Kept with the presenter's other disposables so it can be disposed with them.
                disposables.a(d);
            }

            @Override
            public void a(SearchResults searchResults) {
                // Items fill the grid; songs is the list handed to playback.
                getView().showLibrary(searchResults.getItems(), searchResults.getSongs());
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
