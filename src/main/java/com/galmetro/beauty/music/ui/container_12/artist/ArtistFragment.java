/*
 * Artist screen as a single-column list: toolbar setup hides the sort button, titles the screen,
 * attaches an ArtistAdapter with mode -1 and asks the presenter for artists, which arrive through
 * showArtists. initAdapter wires only play and shuffle. Play starts the first loaded artist, and
 * shuffle hands the whole list to the presenter.
 */
package com.galmetro.beauty.music.ui.container_12.artist;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.model.Artist;
import com.galmetro.beauty.music.ui.container_12.BaseContainerFragment;

import java.util.ArrayList;

public class ArtistFragment extends BaseContainerFragment implements View.OnClickListener {
    private ArrayList<Artist> artists;
    private ArtistAdapter adapter;

    public static ArtistFragment newInstance() {
        return new ArtistFragment();
    }

    private void initViews() {
        artists = new ArrayList<>();
        // Artists get no sort option on this screen.
        txtSort.setVisibility(View.GONE);
        txtTitle.setText(getResources().getString(R.string.artists));
        txtTitle1.setText(getResources().getString(R.string.artists));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ArtistAdapter(-1);
        adapter.setListener(artistListener);
        recyclerView.setAdapter(adapter);
        presenter.loadArtists();
    }

    @Override
    public void initToolbar() {
        initViews();
    }

    @Override
    public void initAdapter() {
        linearPlay.setOnClickListener(this);
        linearShuffle.setOnClickListener(this);
    }

    @Override
    public void showArtists(ArrayList<Artist> artists) {
        imgProgress.setVisibility(View.GONE);
        // A null or empty result shows fail_artists_12 and keeps the previous list.
        if (artists != null && artists.size() > 0) {
            this.artists = artists;
            adapter.setArtists(artists);
        } else {
            imgNoAlbumArtist.setImageResource(R.drawable.fail_artists_12);
            imgNoAlbumArtist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_back_library:
                activity.onBackPressed();
                break;
            case R.id.linear_play:
                // Nothing plays until at least one artist has loaded, so get(0) always has an
                // element.
                if (artists == null || artists.size() == 0) {
                    return;
                }
                presenter.playArtist(artists.get(0).getId());
                break;
            case R.id.linear_shuffle:
                presenter.shufflePlayArtists(artists);
                break;
        }
    }
}
