/*
 * Fetches the library page from the injected MusicLibrary's getLibraryData Single each time
 * loadLibrary is called. On success it hands the page's items and songs to the attached
 * LibraryView. On failure it shows the exception text in a short toast instead.
 */
package com.galmetro.beauty.music.ui.library_12;

import android.widget.Toast;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.data.MusicLibrary;
import com.galmetro.beauty.music.model.LibraryPage;
import com.galmetro.beauty.music.ui.BasePresenter;

class LibraryPresenter extends BasePresenter<LibraryView> {

    LibraryPresenter(MusicLibrary library) {
        super(library);
    }

    void loadLibrary() {
        dataManager.getLibraryData().subscribe(new SingleObserver<LibraryPage>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is stored in the inherited disposables collection, so it can be
                // disposed together with the presenter's other work.
                disposables.add(d);
            }

            @Override
            public void onSuccess(LibraryPage libraryPage) {
                getView().showLibrary(libraryPage.getItems(), libraryPage.getSongs());
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(App.getAppContext(), e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
