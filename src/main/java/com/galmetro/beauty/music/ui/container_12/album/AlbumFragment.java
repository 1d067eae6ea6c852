/*
 * Album screen in a two-column grid: toolbar setup titles the screen, attaches an AlbumAdapter
 * with mode -1 and asks the presenter to load albums, which arrive through showAlbums. initAdapter
 * wires the play, shuffle and sort buttons. Each sort choice is saved under KEY_SORT_ALBUM using
 * the same ids that sortAlbums takes (0 for title, 1 for artist) and applied to the adapter at
 * once.
 */
package com.galmetro.beauty.music.ui.container_12.album;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.model.Album;
import com.galmetro.beauty.music.ui.container_12.BaseContainerFragment;

import java.util.ArrayList;

public class AlbumFragment extends BaseContainerFragment implements View.OnClickListener {
    private AlbumAdapter adapter;
    /**
     * Holds the list in the order it was loaded; the adapter sorts only its own copy, so this
     * order does not follow the chosen sort.
     */
    private ArrayList<Album> albums;

    public static AlbumFragment newInstance() {
        return new AlbumFragment();
    }

    private void initViews() {
        albums = new ArrayList<>();
        txtTitle.setText(getResources().getString(R.string.albums));
        txtTitle1.setText(getResources().getString(R.string.albums));
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new AlbumAdapter(-1);
        adapter.setListener(albumListener);
        recyclerView.setAdapter(adapter);
        presenter.loadAlbums();
    }

    @Override
    public void initAdapter() {
        linearPlay.setOnClickListener(this);
        linearShuffle.setOnClickListener(this);
        txtSort.setOnClickListener(this);
    }

    @Override
    public void initToolbar() {
        initViews();
    }

    @Override
    public void showAlbums(ArrayList<Album> albums) {
        imgProgress.setVisibility(View.GONE);
        // A null or empty result shows the failure image instead, leaving the grid and the last
        // loaded list unchanged.
        if (albums != null && albums.size() > 0) {
            this.albums = albums;
            adapter.setAlbums(albums);
        } else {
            imgNoAlbumArtist.setImageResource(R.drawable.fail_albums_12);
            imgNoAlbumArtist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onArtistSelected() {
        PlaylistStore.getInstance(App.getAppContext()).preferences.edit().putInt("KEY_SORT_ALBUM", 1).apply();
        adapter.sortAlbums(1);
    }

    @Override
    public void onTitleSelected() {
        PlaylistStore.getInstance(App.getAppContext()).preferences.edit().putInt("KEY_SORT_ALBUM", 0).apply();
        adapter.sortAlbums(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_back_library:
                activity.onBackPressed();
                break;
            case R.id.linear_play:
                // Avoids get(0) on an empty list; play then starts the first album in load order,
                // which may differ from the first one shown after sorting.
                if (albums == null || albums.size() == 0) {
                    return;
                }
                presenter.playAlbum(albums.get(0).getId());
                break;
            case R.id.linear_shuffle:
                presenter.shufflePlayAlbums(albums);
                break;
            case R.id.txt_sort:
                showSortDialog(3);
                break;
        }
    }
}
