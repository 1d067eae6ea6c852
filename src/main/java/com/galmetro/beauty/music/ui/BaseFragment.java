package com.galmetro.beauty.music.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.galmetro.beauty.music.ui.container_12.album.AlbumAdapter;
import com.galmetro.beauty.music.ui.container_12.artist.ArtistAdapter;

/**
 * The host activity must implement PlaybackListener, SongClickListener, AlbumClickListener and
 * ArtistClickListener, or the casts in onCreateView throw ClassCastException.
 */
public abstract class BaseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseView {
  /**
   * This is the same to BaseActivity, butter knife is involved for data binding.
   */
  private Unbinder unbinder;
  // Interfaces which are associated with main activity.
  public PlaybackListener playbackListener;
  public SongClickListener songClickListener;
  public AlbumAdapter.AlbumClickListener albumListener;
  public ArtistAdapter.ArtistClickListener artistListener;
  protected BaseActivity activity;

  @Override public void onAttach(Context context) {
    super.onAttach(context);

    // activity stays null under a host that is not a BaseActivity, and showMessage would then
    // throw NullPointerException.
    if (context instanceof BaseActivity) {
      activity = (BaseActivity) context;
    }
  }
  /**
   * initialing the fragment abstraction mapper to the data.
   */
  public abstract void initFragment();
  public abstract void initTitle();
  /**
   * obtain all the view bindings associated to the layout mapper.
   */
  public abstract Unbinder bindViews(View mainView);

  @Override public void showMessage(int message) {
    activity.showMessage(message);
  }

  /**
   * loading up the data.
   */
  public abstract void loadData();
  public abstract void bindAdapter();
  /**
   * obtains the layout res id.
   */
  public abstract int getLayoutId();

  @Override
  public void onRefresh() {
    // Sub-class should be implemented in case of a swipe refresh layout is being called.
  }

  /**
   * obtain all the interfaces associating with the main activity for binding mechanism.
   * @param savedInstanceState main bundle
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    playbackListener = (PlaybackListener) getActivity();
    songClickListener = (SongClickListener) getActivity();
    albumListener = (AlbumAdapter.AlbumClickListener) getActivity();
    artistListener = (ArtistAdapter.ArtistClickListener) getActivity();

    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    View view = inflater.inflate(getLayoutId(), container, false);
    // The returned Unbinder is kept so that onDestroy can clear the bindings.
    unbinder = bindViews(view);

    return view;
  }

  /**
   * initialing the fragment abstraction mapper to the data for binding be done.
   * @param savedInstanceState main bundle
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    // This runs after bindViews, so views are bound. The presenter is created before loadData
    // needs it, and bindAdapter comes last.
    initPresenter();

    initFragment();

    initTitle();

    loadData();

    bindAdapter();

  }

  @Override public void onDestroy() {
    // Destroy the presenter
    releasePresenter();

    // unbinder is null if onCreateView never ran.
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroy();
  }
  /**
   * Empty data will be handled by sub class.
   */
  @Override
  public void onEmptyData() {
  }
}
