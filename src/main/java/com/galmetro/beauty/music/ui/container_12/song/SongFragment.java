/*
 * Library screen that lists every song in sticky letter sections, with a side bar for jumping
 * between letters. setupViews, run from initToolbar, builds the list with the sort mode saved
 * under KEY_SORT_SONG and asks the presenter to load the library; showSongs delivers the result to
 * the adapter. Choosing title or artist sorting saves the mode and regroups the adapter, and
 * touching a letter smooth-scrolls to that section's header. Play and shuffle hand the last
 * received song list to the presenter.
 */
package com.galmetro.beauty.music.ui.container_12.song;

import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.container_12.BaseContainerFragment;
import com.galmetro.beauty.music.widget.SideBar;

import java.util.ArrayList;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class SongFragment extends BaseContainerFragment implements View.OnClickListener,
    SideBar.OnTouchingLetterChangedListener {

  private SongMusicAdapter adapter;
  /**
   * Holds the load-order list from the last non-empty showSongs and is empty until then, so play
   * or shuffle before a load passes an empty list.
   */
  private ArrayList<Song12> songs;
  private RecyclerView.SmoothScroller smoothScroller;
  private StickyHeaderLayoutManager layoutManager;

  public static SongFragment newInstance() {
    return new SongFragment();
  }

  private void setupViews() {
    songs = new ArrayList<>();
    sideBar.setVisibility(View.VISIBLE);
    txtTitle.setText(getResources().getString(R.string.songs));
    txtTitle1.setText(getResources().getString(R.string.songs));
    layoutManager = new StickyHeaderLayoutManager();
    recyclerView.setLayoutManager(layoutManager);
    // 0 groups by title and 1 by artist; with no saved value, title grouping is used.
    int sortMode = PlaylistStore.getInstance(App.getAppContext()).preferences.getInt("KEY_SORT_SONG",
        0);
    adapter = new SongMusicAdapter(sortMode);
    adapter.setOnSongClickListener(playbackListener);
    adapter.setOnSongLongClickListener(songClickListener);
    recyclerView.setAdapter(adapter);

    // One scroller is reused for every letter jump; snapping to start puts the chosen header at
    // the top.
    smoothScroller = new LinearSmoothScroller(activity) {
      @Override
      protected int calculateTimeForScrolling(int dx) {
        // If the base rate were 0.1 ms per pixel, a 1000-pixel scroll would take 100 + 150 = 250
        // ms.
        float millisecondsPerInch = calculateSpeedPerPixel(activity.getResources().getDisplayMetrics());
        // default duration plus a fixed 150 ms
        return (int) Math.ceil(Math.abs(dx) * millisecondsPerInch) + 150;
      }

      @Override
      protected int getVerticalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;
      }
    };
    presenter.loadLibrary();
  }

  @Override
  public void onTouchingLetterChanged(String s) {
    // Only the first character of the letter is used, and a letter with no section returns -1 so
    // nothing scrolls. The section index is converted to the adapter position of its header before
    // scrolling.
    int position = adapter.findSectionPosition(s.charAt(0) + "");
    if (position != -1) {
      smoothScroller.setTargetPosition(adapter.getAdapterPositionForSectionHeader(position));
      layoutManager.startSmoothScroll(smoothScroller);
    }
  }

  @Override
  public void showSongs(ArrayList<Song12> songs) {
    imgProgress.setVisibility(View.GONE);
    if (songs != null && songs.size() > 0) {
      this.songs = songs;
      adapter.setSongs(songs);
    } else {
      imgNoAlbumArtist.setImageResource(R.drawable.fail_songs_12);
      imgNoAlbumArtist.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onArtistSelected() {
    PlaylistStore.getInstance(App.getAppContext()).preferences.edit()
        .putInt("KEY_SORT_SONG", 1)
        .apply();
    adapter.sortBy(1);
  }

  @Override
  public void onTitleSelected() {
    PlaylistStore.getInstance(App.getAppContext()).preferences.edit()
        .putInt("KEY_SORT_SONG", 0)
        .apply();
    adapter.sortBy(0);
  }

  @Override
  public void initToolbar() {
    setupViews();
  }

  @Override
  public void initAdapter() {
    sideBar.setOnTouchingLetterChangedListener(this);
    linearPlay.setOnClickListener(this);
    linearShuffle.setOnClickListener(this);
    txtSort.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.linear_shuffle:
        presenter.shufflePlaySongs(songs, "TYPE_ALL_SONG");
        break;
      case R.id.linear_play:
        presenter.playSongs(songs, "TYPE_ALL_SONG");
        break;
      case R.id.linear_back_library:
        activity.onBackPressed();
        break;
      case R.id.txt_sort:
        showSortDialog(4);
        break;
    }
  }
}
