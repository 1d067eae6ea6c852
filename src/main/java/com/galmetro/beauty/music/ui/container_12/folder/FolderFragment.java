/*
 * Library screen that lists song folders. setupViews, run from initToolbar, builds a linear list
 * with a FolderAdapter and asks the presenter to load folders, and showFolders receives the
 * result. The play and shuffle buttons hand the most recently received folder list to the
 * presenter. setupViews must run before showFolders, which relies on the adapter that setupViews
 * creates.
 */
package com.galmetro.beauty.music.ui.container_12.folder;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.model.SongGroup;
import com.galmetro.beauty.music.ui.container_12.BaseContainerFragment;

import java.util.ArrayList;

public class FolderFragment extends BaseContainerFragment implements View.OnClickListener {

  private FolderAdapter adapter;
  /**
   * Starts empty in setupViews, so play or shuffle before any load passes an empty list.
   */
  private ArrayList<SongGroup> folders;

  public static FolderFragment newInstance() {
    return new FolderFragment();
  }

  private void setupViews() {
    folders = new ArrayList<>();
    txtSort.setVisibility(View.GONE);
    txtTitle.setText(getResources().getString(R.string.folders));
    txtTitle1.setText(getResources().getString(R.string.folders));
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(linearLayoutManager);
    adapter = new FolderAdapter();
    adapter.setOnFolderClickListener(this);
    recyclerView.setAdapter(adapter);
    presenter.loadFolders();
  }

  @Override
  public void showFolders(ArrayList<SongGroup> folders) {
    imgProgress.setVisibility(View.GONE);
    // A null or empty result keeps the previous list and shows the empty-state image instead.
    if (folders != null && folders.size() > 0) {
      this.folders = folders;
      adapter.setFolders(folders);
    } else {
      imgNoAlbumArtist.setImageResource(R.drawable.fail_artists_12);
      imgNoAlbumArtist.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void initToolbar() {
    setupViews();
  }

  @Override
  public void initAdapter() {
    linearPlay.setOnClickListener(this);
    linearShuffle.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.linear_shuffle:
        presenter.shufflePlayFolders(folders);
        break;
      case R.id.linear_play:
        presenter.playFolder(folders);
        break;
      case R.id.linear_back_library:
        activity.onBackPressed();
        break;
    }
  }
}
