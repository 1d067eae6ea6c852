package com.galmetro.beauty.music.ui;

import com.galmetro.beauty.music.data.MusicLibrary;
import com.galmetro.beauty.music.data.MusicRepository;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A base class for presenter.
 * When view &lt; BaseView &gt; has been attached to presenter, it means the presenter is
 * associating the view, vice versa.
 */
public abstract class BasePresenter<V extends BaseView> {

    /**
     * Each presenter builds its own MusicRepository over the given library.
     */
    protected MusicRepository dataManager;
    protected CompositeDisposable disposables = new CompositeDisposable();
    private V view;
    public BasePresenter(MusicLibrary library) {
        this.dataManager = new MusicRepository(library);
    }

    /**
     * After this, getView returns null, so callbacks that arrive late must check it before use.
     */
    public void detachView() {
        disposables.clear();
        view = null;
    }
    /**
     * Attach the view to the presenter.
     *
     * @param view view to bind
     */
    public void attachView(V view) {
        this.view = view;
    }
    /**
     * get view
     */
    public V getView() {
        // This is null before attachView and after detachView.
        return view;
    }
}
