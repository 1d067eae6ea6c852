/*
 * Shows the user's playlists and, depending on mode, either opens a tapped playlist's detail
 * screen or files the held song into the tapped playlist. The presenter loads playlists
 * asynchronously and hands them to showPlaylists, which replaces the adapter's list and re-sorts
 * it by the order saved under KEY_SORT_PLAYLIST. The adapter, the sort dialog, the playlist menu
 * dialog and the new-playlist screen all report back through this fragment's listener methods, and
 * each change ends in a reload or a re-sort. initFragment must run before bindAdapter,
 * showPlaylists or any click, because it creates the adapter and caches the activity they use.
 */
package com.galmetro.beauty.music.ui.playlist_12.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.dialog.CustomDialogSort12;
import com.galmetro.beauty.music.model.Playlist;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.BaseFragment;
import com.galmetro.beauty.music.ui.main_12.MainActivity;
import com.galmetro.beauty.music.ui.playlist_12.dialog.CustomDialogPlaylist;
import com.galmetro.beauty.music.ui.playlist_12.home.adapter.PlaylistAdapter;
import com.galmetro.beauty.music.ui.playlist_12.newplaylist.NewPlaylistFragment;

import java.util.ArrayList;

/**
 * One object acts as click handler, sort-dialog listener, adapter listener, presenter view and
 * new-playlist save listener, so all of them share the fields below.
 */
public class PlayListFragment extends BaseFragment implements View.OnClickListener, CustomDialogSort12.OnSortSelectedListener, PlaylistAdapter.Listener, PlayListView, NewPlaylistFragment.PlaylistSaveListener {
    /**
     * ButterKnife fills these view fields in bindViews and sets them back to null on unbind, so
     * they are only usable while the view exists.
     */
    @BindView(R.id.recycler_view_play_list)
    RecyclerView recyclerView;
    @BindView(R.id.linear_back_library)
    LinearLayout linearBackLibrary;
    @BindView(R.id.add_play_list)
    RelativeLayout linearAddList;
    @BindView(R.id.txt_sort_playlist)
    TextView txtSortPlaylist;
    @BindView(R.id.relative_background)
    RelativeLayout relativeBackground;
    @BindView(R.id.im_back1)
    ImageView imgBack;
    @BindView(R.id.txt_back_library)
    TextView txtBackLibrary;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.image_background)
    ImageView imageView;
    /**
     * Set by newInstance for this instance; PlaylistAdapter reads it on each click. Mode 2 is the
     * flow where song is added to a playlist.
     */
    public int mode;
    private FragmentActivity activity;
    /**
     * Created once in initPresenter and kept across later attach calls; loadData and the reload
     * callbacks assume it already exists.
     */
    private PlayListPresenter presenter;
    /**
     * Created in initFragment; it owns the shown list and its order, which showPlaylists and the
     * sort callbacks rewrite.
     */
    private PlaylistAdapter adapter;
    /**
     * The song written into a playlist picked in onPlaylistOpen, and handed to NewPlaylistFragment
     * when mode is 2.
     */
    public Song12 song;


    /**
     * The mode and song go into plain fields, not the arguments
     * bundle.
     */
    public static PlayListFragment newInstance(Song12 song, int mode) {
        PlayListFragment fragment = new PlayListFragment();
        fragment.setMode(mode);
        fragment.setSong(song);
        return fragment;
    }

    /**
     * The adapter's listener is not attached here but later, in bindAdapter.
     */
    private void initRecyclerView() {
        adapter = new PlaylistAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Unbinder bindViews(View view) {
        // ButterKnife resolves this to PlayListFragment_ViewBinding, which fills the view fields;
        // the returned Unbinder later nulls them.
        return ButterKnife.bind(this, view);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Uses R.id.container with the slide animations for enter, exit and their pop counterparts,
     * and puts the transaction on the back stack under tag so Back reverses it. activity must
     * already be set by initFragment.
     */
    public void showFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_below_12, R.anim.slide_from_above_12, R.anim.slide_from_below_12, R.anim.slide_from_above_12);
        fragmentTransaction.add(R.id.container, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    @Override
    public void onPlaylistMenuClick(final Playlist playlist) {
        // Removing or renaming a playlist through this bottom dialog triggers a full reload, so
        // the list and its stored sort order are rebuilt from the data source.
        CustomDialogPlaylist customDialogPlaylist = new CustomDialogPlaylist(getContext(), playlist);
        // The dialog sits at the bottom edge and slides in with animation_up.
        customDialogPlaylist.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        customDialogPlaylist.getWindow().getAttributes().windowAnimations = R.style.animation_up;
        customDialogPlaylist.show();
        customDialogPlaylist.setListener(new CustomDialogPlaylist.PlaylistListener() {
            @Override
            public void onRemoved() {
                presenter.loadPlaylists();
            }

            @Override
            public void onRenamed() {
                presenter.loadPlaylists();
            }
        });
    }

    @Override
    public void onPlaylistClick(Playlist playlist, int position) {
        // The two string values tell the detail screen to list this playlist's songs; the playlist
        // itself travels as a Serializable extra, and position is not passed on.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_POSITION_DETAIL", "TYPE_PLAY_LIST_SONG");
        bundle.putSerializable("KEY_DETAIL_PLAYLIST", playlist);
        // The cast below requires the hosting activity to be MainActivity, which supplies
        // openDetail.
        assert this.getActivity() != null;
        ((MainActivity) activity).openDetail(bundle);
    }

    public void setSong(Song12 song) {
        this.song = song;
    }

    @Override
    public void onPlaylistCreated(String name) {
        // In mode 2 the fragment steps back and shows a confirmation with the new playlist's name
        // instead of refreshing; in any other mode the list is reloaded so the new playlist shows
        // up.
        if (mode == 2) {
            activity.onBackPressed();
            presenter.showAddedPlaylistDialog(name, getContext());
            return;
        }
        presenter.loadPlaylists();
    }

    @Override
    public void showPlaylists(ArrayList<Playlist> playlists) {
        // The saved order falls back to 0, sorting by name, when nothing was stored; a stored 1
        // puts the playlist with the greatest id first.
        adapter.setPlaylists(playlists);
        adapter.sortPlaylists(PlaylistStore.getInstance(App.getAppContext()).preferences.getInt("KEY_SORT_PLAYLIST", 0));
    }

    @Override
    public void onArtistSelected() {
        // Saving 1 before sorting means the next showPlaylists, after any reload, keeps the same
        // id-descending order.
        PlaylistStore.getInstance(App.getAppContext())
                .preferences
                .edit()
                .putInt("KEY_SORT_PLAYLIST", 1)
                .apply();

        adapter.sortPlaylists(1);
    }

    @Override
    public void onPlaylistUpdated(Playlist playlist) {
        // An updated playlist is handled by reloading the whole list rather than patching one row.
        presenter.loadPlaylists();
    }

    @Override
    public void onPlaylistOpen(String playlistId) {
        // The back press runs first to leave the picker; the song is then added to the playlist
        // with this id, savePlaylists is called after the add, and the returned playlist name goes
        // into the two-second confirmation dialog.
        activity.onBackPressed();
        String addedPlaylistName = PlaylistStore.getInstance(getContext()).addSongToPlaylist(song, playlistId);

        PlaylistStore.getInstance(getContext()).savePlaylists();
        presenter.showAddedPlaylistDialog(addedPlaylistName, this.getContext());
    }

    @Override
    public void initFragment() {
        // activity is cached here for showFragment, dialogs and back handling.
        activity = getActivity();
        initRecyclerView();

    }

    @Override
    public void releasePresenter() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void initTitle() {
        // The back label, name and sort label all take the theme's stroke color, while the other
        // header views get surface, text or primary colors.
        ThemeHelper.getInstance().setImageTint(imgBack, R.drawable.ic_back_red_12);
        ThemeHelper.getInstance().applySurfaceBackground(view1);
        ThemeHelper.getInstance().applySurfaceBackground(view2);
        ThemeHelper.getInstance().applyTextColor(txtTitle);
        ThemeHelper.getInstance().applyPrimaryBackground(relativeBackground);
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getStrokeColor(),
                new TextView[]{txtBackLibrary, txtName, txtSortPlaylist});

    }

    @Override
    public void loadData() {
        // The result arrives later, when the presenter calls showPlaylists.
        presenter.loadPlaylists();
    }

    @Override
    public void onTitleSelected() {
        // Counterpart of onArtistSelected: saves order 0 so later reloads keep sorting by name.
        PlaylistStore.getInstance(App.getAppContext())
                .preferences
                .edit()
                .putInt("KEY_SORT_PLAYLIST", 0)
                .apply();

        adapter.sortPlaylists(0);
    }

    @Override
    public void bindAdapter() {
        // All three header views share onClick, and adapter must already exist from initFragment
        // for the listener to be set.
        linearBackLibrary.setOnClickListener(this);
        linearAddList.setOnClickListener(this);
        txtSortPlaylist.setOnClickListener(this);
        adapter.setListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_playlist_12;
    }

    @Override
    public void initPresenter() {
        // The presenter survives re-initialization; only the view attachment is redone on each
        // call, and releasePresenter detaches it again.
        if (presenter == null) {
            presenter = new PlayListPresenter(App.getInstance().getAppComponent());

        }
        presenter.attachView(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_play_list:
                // Only in mode 2 is the held song passed to the new-playlist screen; this fragment
                // is its save listener, so saving comes back through onPlaylistCreated.
                showFragment(mode == 2 ? NewPlaylistFragment.newInstance(null, song, this) :
                        NewPlaylistFragment.newInstance(null, null, this), "TAG_NEW_FRAGMENT");
                break;
            case R.id.linear_back_library:
                activity.onBackPressed();
                break;
            case R.id.txt_sort_playlist:
                // The sort dialog opens at the bottom and reports the choice to onTitleSelected or
                // onArtistSelected, which store and apply it.
                CustomDialogSort12 customDialogSort12 = new CustomDialogSort12(activity, 1);
                customDialogSort12.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                customDialogSort12.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                customDialogSort12.show();
                customDialogSort12.setListener(this);
                break;
        }
    }
}
