/*
 * Lists the songs of one category inside the container screen from BaseContainerFragment and picks
 * how to load them from that category. initToolbar builds the list and its adapter, then
 * initAdapter wires listeners onto that adapter. loadData asks the presenter for songs, which
 * arrive in showSongs. Play and shuffle send the adapter's current songs with a type tag built
 * from the category.
 */
package com.galmetro.beauty.music.ui.browser_12.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.container_12.BaseContainerFragment;
import com.galmetro.beauty.music.ui.search_12.adapter.SongAdapter;

import java.util.ArrayList;

public class SongListFragment extends BaseContainerFragment {

    private SongAdapter adapter;
    /**
     * Set through newInstance before the fragment is used; loadData switches on it, so it must be
     * non-null.
     */
    private String category;

    private FragmentActivity activity;


    public static SongListFragment newInstance(String category) {
        SongListFragment fragment = new SongListFragment();
        fragment.setCategory(category);
        return fragment;
    }

    private void initViews(){
        txtTitle.setText(category);
        txtTitle1.setText(category);
        txtSort.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SongAdapter(category);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showSongs(ArrayList<Song12> songs) {
        // A null list means loading failed and shows the failure image; an empty list still goes
        // to the adapter.
        if (songs!=null)
            adapter.setSongs(songs);
        else{
            imgNoAlbumArtist.setImageResource(R.drawable.fail_songs_12);
            imgNoAlbumArtist.setVisibility(View.VISIBLE);
        }
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public void loadData() {
        // Two categories map to cached lists, "Top Charts" to "top" and "New & Hot" to "trending";
        // any other value, such as a genre label from GenresFragment, is loaded as a genre.
        switch (category){
            case "Top Charts":
                presenter.loadCachedSongs("top", imgProgress, activity);
                break;
            case "New & Hot":
                presenter.loadCachedSongs("trending", imgProgress, activity);
                break;
            default:
                presenter.loadSongsByGenre(activity, category , imgProgress);
        }

    }

    @Override
    public void initToolbar() {
        // activity must be set before initViews uses it for the layout manager.
        activity = getActivity();
        initViews();
    }

    @Override
    public void initAdapter() {
        // Needs the adapter from initViews, so initToolbar must run first.
        adapter.setClickListener(playbackListener);
        adapter.setLongClickListener(songClickListener);
        linearPlay.setOnClickListener(this);
        linearShuffle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txt_sort:
                showSortDialog(4);
                break;
            case R.id.linear_back_library:
                activity.onBackPressed();
                break;
            case R.id.linear_play:
                // For example, category "New & Hot" gives the tag "TYPE_ALL_SONGNew & Hot", the
                // same tag CardPagerAdapter uses.
                presenter.playSongs(adapter.songs, "TYPE_ALL_SONG" +category);
                break;
            case R.id.linear_shuffle:
                presenter.shufflePlaySongs(adapter.songs, "TYPE_ALL_SONG" +category);
                break;
        }
    }

}
