/*
 * Shows the music library screen as a two-column grid and opens a section screen when one of its
 * label rows is tapped. initFragment creates the adapter and grid. bindAdapter gives the adapter
 * this fragment as the label-click listener and the inherited playbackListener for the recent
 * tiles. loadData asks the presenter for the library, and the presenter calls showLibrary back
 * with the row list and the song list. bindAdapter and showLibrary both use adapter, so
 * initFragment must run before them.
 */
package com.galmetro.beauty.music.ui.library_12;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.BaseFragment;
import com.galmetro.beauty.music.ui.ItemClickListener;
import com.galmetro.beauty.music.ui.container_12.album.AlbumFragment;
import com.galmetro.beauty.music.ui.container_12.artist.ArtistFragment;
import com.galmetro.beauty.music.ui.container_12.folder.FolderFragment;
import com.galmetro.beauty.music.ui.container_12.song.SongFragment;
import com.galmetro.beauty.music.ui.library_12.adapter.LibraryAdapter;
import com.galmetro.beauty.music.ui.main_12.MainActivity;
import com.galmetro.beauty.music.ui.playlist_12.home.PlayListFragment;

import java.util.ArrayList;

public class LibraryFragment extends BaseFragment implements ItemClickListener, LibraryView {

    @BindView(R.id.recycler_view_library)
    RecyclerView recyclerView;
    private LibraryAdapter adapter;
    private LibraryPresenter presenter;
    private FragmentActivity activity;

    public static LibraryFragment newInstance() {
        return new LibraryFragment();
    }

    @Override
    public Unbinder bindViews(View view) {
        return ButterKnife.bind(this, view);
    }

    /**
     * The presenter is created only once and then kept. Later calls only attach this view again,
     * so attaching after releasePresenter reuses the same presenter.
     */
    @Override
    public void initPresenter() {
        if (presenter == null)
            presenter = new LibraryPresenter(App.getInstance().getAppComponent());
        presenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_library_12;
    }

    /**
     * playbackListener is inherited from BaseFragment. The adapter reads headerListener when it
     * creates label rows, so this must run before those rows are built.
     */
    @Override
    public void bindAdapter() {
        adapter.setHeaderListener(this);
        adapter.setSongClickListener(playbackListener);
    }

    @Override
    public void loadData() {
        presenter.loadLibrary();
    }

    @Override
    public void releasePresenter() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * position is the adapter position of the tapped label row, passed on by StringViewHolder.
     * Positions 1 to 5 open playlists, artists, albums, songs and folders. Any other value,
     * including RecyclerView's -1 for "no position", does nothing. The casts require the host
     * activity to be a MainActivity.
     */
    @Override
    public void onItemClick(int position) {
        switch (position) {
            case 1:
                ((MainActivity) activity).addFragmentWithAnimation(PlayListFragment.newInstance(null, 1), "TAG_FRAGMENT_PLAYLIST");
                break;
            case 2:
                ((MainActivity) activity).addFragmentWithAnimation(ArtistFragment.newInstance(), "TAG_FRAGMENT_ARTIST");
                break;
            case 3:
                ((MainActivity) activity).addFragmentWithAnimation(AlbumFragment.newInstance(), "TAG_FRAGMENT_ALBUM");
                break;
            case 4:
                ((MainActivity) activity).addFragmentWithAnimation(SongFragment.newInstance(), "TAG_FRAGMENT_SONG");
                break;
            case 5:
                ((MainActivity) activity).addFragmentWithAnimation(FolderFragment.newInstance(), "TAG_FRAGMENT_FOLDER");
                break;
        }
    }

    @Override
    public void onItemLongClick(int position) {

    }

    @Override
    public void initFragment() {
        // The activity is cached here so that onItemClick can cast it later without calling
        // getActivity again.
        activity = getActivity();
        adapter = new LibraryAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Header rows (type 0) and label rows (type 1) span both columns. Recent-track tiles (type
        // 2) take one column each, so consecutive tiles sit in pairs side by side.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewType(position)) {
                    case 0:
                    case 1:
                        return 2;
                    case 2:
                        return 1;
                    default:
                        return -1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // This tells RecyclerView that changes to the adapter's contents never change the size of
        // the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initTitle() {

    }

    /**
     * Replaces everything in the adapter. The song list is kept only for starting playback from a
     * recent tile.
     */
    @Override
    public void showLibrary(ArrayList<Object> items, ArrayList<Song12> songs) {
        adapter.setData(items, songs);
    }
}
