/*
 * Shows the songs of one album, artist, playlist or folder, chosen by the KEY_POSITION_DETAIL
 * argument, with a header, play and shuffle buttons and a song list. initPresenter must run before
 * initFragment, because the album, artist and playlist loaders call the presenter, whose results
 * return through showSongs into both the adapter and the songs list; folders bring their songs in
 * the arguments. Play and shuffle hand the songs and a source type string (key plus id or
 * subtitle) to playbackListener. A long click records the row's position and type, which
 * onDeleteFinished later uses to remove or reload the source.
 */
package com.galmetro.beauty.music.ui.detail_12;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.dialog.CustomDialogBlurSong12;
import com.galmetro.beauty.music.dialog.CustomDialogDelete12;
import com.galmetro.beauty.music.model.Album;
import com.galmetro.beauty.music.model.Artist;
import com.galmetro.beauty.music.model.Playlist;
import com.galmetro.beauty.music.model.SongGroup;
import com.galmetro.beauty.music.service.ServiceMedia12;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.BaseFragment;
import com.galmetro.beauty.music.ui.detail_12.adapter.DetailSongAdapter;
import com.galmetro.beauty.music.ui.main_12.MainActivity;
import com.galmetro.beauty.music.ui.playlist_12.newplaylist.NewPlaylistFragment;
import com.galmetro.beauty.music.utils.ImageLoader;
import com.galmetro.beauty.music.utils.MusicActionHelper;

import java.util.ArrayList;
import java.util.Random;

public class DetailFragment extends BaseFragment implements View.OnClickListener, CustomDialogBlurSong12.SongActionListener, CustomDialogDelete12.DeleteListener, DetailSongAdapter.OnSongLongClickListener, DetailView, NewPlaylistFragment.PlaylistSaveListener {

    @BindView(R.id.im_back1)
    ImageView imgBack;
    @BindView(R.id.recycler_detail_album_artist)
    RecyclerView recyclerView;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.img_shuffle)
    ImageView imgShuffle;
    @BindView(R.id.linear_play)
    LinearLayout linearPlay;
    @BindView(R.id.linear_shuffle)
    LinearLayout linearShuffle;
    @BindView(R.id.linear_play_background)
    LinearLayout linearPlayBackground;
    @BindView(R.id.linear_shuffle_background)
    LinearLayout linearShuffleBackground;
    @BindView(R.id.img_song_play)
    ImageView imgAlbum;
    @BindView(R.id.txt_artist_play)
    TextView txtArtists;
    @BindView(R.id.txt_album_play)
    TextView txtAlbum;
    @BindView(R.id.txt_name_play)
    TextView txtName;
    @BindView(R.id.txt_play)
    TextView txtPlay;
    @BindView(R.id.txt_shuffle)
    TextView txtShuffle;
    @BindView(R.id.image_background)
    ImageView imageView;
    @BindView(R.id.view)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.txt_back_library)
    TextView txtBackName;
    @BindView(R.id.txt_edit)
    TextView txtEdit;

    @BindView(R.id.linear_back_library)
    RelativeLayout linearBackLibrary;
    @BindView(R.id.relative_background_detail)
    RelativeLayout relativeBackground;

    public static String fragmentTag = "TAG_FRAGMENT_DETAIL";

    private DetailSongAdapter adapter;
    /**
     * Copy of the shown songs that play, shuffle and playSongAt index into; refilled in place by
     * showSongs.
     */
    private ArrayList<Song12> songs;
    private Bundle bundle;
    /**
     * Selects which source loader runs; when null, no adapter is made and play or shuffle do
     * nothing because songs stays empty.
     */
    private String positionKey;

    private SongGroup folder;
    private Album album;
    private Artist artist;
    private Playlist playlist;

    /**
     * Only the string for the loaded source gets set, so the others stay null; onDeleteFinished
     * compares against them to find the source type.
     */
    private String albumType, artistType, playlistType, folderType;

    private DetailPresenter presenter;

    /**
     * Row position and adapter type from the last long click, kept for onDeleteFinished.
     */
    private int position;
    private String currentType;

    private FragmentActivity activity;

    /**
     * The bundle must carry KEY_POSITION_DETAIL and the matching serialized model under its source
     * key, as initFragment and the loaders read them.
     */
    public static DetailFragment newInstance(Bundle bundle) {
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Unbinder bindViews(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    public void releasePresenter() {
        // Detaching only when a presenter exists lets this run even if initPresenter never did.
        if (presenter != null) {
            presenter.detachView();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_12;
    }

    @Override
    public void initPresenter() {
        // An existing presenter is kept and only re-attached, so it survives repeated view setup.
        if (presenter == null) {
            presenter = new DetailPresenter(App.getInstance().getAppComponent());
        }

        presenter.attachView(this);
    }

    @Override
    public void initFragment() {
        activity = getActivity();
        songs = new ArrayList<>();
        bundle = getArguments();
        positionKey = bundle.getString("KEY_POSITION_DETAIL");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        if (positionKey != null) {
            switch (positionKey) {
                case "TYPE_ALBUM_SONG":
                    loadAlbumDetail();
                    break;
                case "TYPE_ARTIST_SONG":
                    loadArtistDetail();
                    break;
                case "TYPE_PLAY_LIST_SONG":
                    loadPlaylistDetail();
                    break;
                // Any other non-null key, including an unexpected one, is treated as a folder.
                default:
                    loadFolderDetail();
                    break;
            }
            // Each loader assigned adapter above, so it is non-null here; with no key this is
            // skipped and adapter stays null.
            adapter.setItemClickListener(playbackListener);
        }
        // Guards the case where positionKey was null and no loader ran.
        if (adapter != null) {
            adapter.setLongClickListener(this);
        }
    }

    @Override
    public void initTitle() {
        // Tints the back, play and shuffle icons with the theme, then themes backgrounds, dividers
        // and labels.
        ThemeHelper.getInstance().setImageTint(imgBack, R.drawable.ic_back_red_12);
        ThemeHelper.getInstance().setImageTint(imgPlay, R.drawable.ic_play_red);
        ThemeHelper.getInstance().setImageTint(imgShuffle, R.drawable.ic_not_shuffle_12);

        //set background
        ThemeHelper.getInstance().setTintedBackground(linearPlayBackground, R.drawable.custom_background_button_white_12, ThemeHelper.getInstance().getHintColor());
        ThemeHelper.getInstance().setTintedBackground(linearShuffleBackground, R.drawable.custom_background_button_white_12, ThemeHelper.getInstance().getHintColor());
        ThemeHelper.getInstance().setViewsBackgroundColor(ThemeHelper.getInstance().getSurfaceColor(), new View[]{view2, view1});

        ThemeHelper.getInstance().applyTextColor(txtName);

        ThemeHelper.getInstance().applyPrimaryBackground(relativeBackground);
        //text
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getStrokeColor(), new TextView[]{txtPlay, txtShuffle, txtArtists, txtBackName, txtEdit});
    }

    @Override
    public void loadData() {

    }

    @Override
    public void bindAdapter() {
        // The fragment itself handles these four clicks in onClick.
        linearBackLibrary.setOnClickListener(this);
        linearPlay.setOnClickListener(this);
        linearShuffle.setOnClickListener(this);
        txtEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_shuffle:
                Random random = new Random();
                int indexRandom;
                // With no songs the method returns early, so neither playback nor the saved
                // shuffle setting changes.
                if (songs == null) return;
                if (songs.size() == 0) return;
                // nextInt gives 0 to size-1; with 5 songs it yields one of 0..4, so the index is
                // always valid.
                indexRandom = random.nextInt(songs.size());
                playSongAt(positionKey, indexRandom);
                // Set after playback is requested, then persisted below.
                ServiceMedia12.shuffleMode = 3;
                break;

            case R.id.linear_play:
                if (songs == null) return;
                if (songs.size() == 0) return;
                // Play starts at the first song with the per-source type, as shuffle does.
                playSongAt(positionKey, 0);
                break;
            case R.id.linear_back_library:
                activity.onBackPressed();
                return;

            case R.id.txt_edit:
                NewPlaylistFragment newPlaylistFragment = NewPlaylistFragment.newInstance(playlist, null, this);
                showFragment(newPlaylistFragment, "TAG_NEW_FRAGMENT");
                return;

            default:
                return;
        }
        // Only play and shuffle reach this; play persists whatever shuffleMode already holds,
        // shuffle persists 3.
        PlaylistStore.getInstance(App.appContext).preferences.edit().putInt("KEY_SHUFFLE", ServiceMedia12.shuffleMode).apply();
    }

    private void playSongAt(String type, int position) {
        // Switches on the source key but passes the matching type string with its id or subtitle
        // suffix, so the player sees which album, artist, playlist or folder the list came from.
        switch (type) {
            case "TYPE_ALBUM_SONG":
                playbackListener.onPlaySongs(songs.get(position), position, albumType, -1, songs);
                break;
            case "TYPE_ARTIST_SONG":
                playbackListener.onPlaySongs(songs.get(position), position, artistType, -1, songs);
                break;
            case "TYPE_PLAY_LIST_SONG":
                playbackListener.onPlaySongs(songs.get(position), position, playlistType, -1, songs);
                break;
            default:
                playbackListener.onPlaySongs(songs.get(position), position, folderType, -1, songs);
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void loadFolderDetail() {
        // Folders carry their songs in the argument, so no presenter load happens and showSongs
        // fills the list at once.
        folder = (SongGroup) bundle.getSerializable("KEY_DETAIL_FOLDERS");
        assert folder != null;
        // For a folder whose subtitle is Music the type becomes TYPE_FOLDER_SONGMusic.
        folderType = "TYPE_FOLDER_SONG" + folder.getSubtitle();
        adapter = new DetailSongAdapter(folderType);
        recyclerView.setAdapter(adapter);
        showSongs(folder.getSongs());
        txtBackName.setText(getResources().getString(R.string.folders));
        txtName.setText(folder.getTitle());
        txtArtists.setVisibility(View.GONE);
        Glide.with(getContext()).load(R.drawable.ic_error_song_large_12).into(imgAlbum);
        // The count comes from the folder's own list, e.g. 12 songs shows "12 songs".
        txtAlbum.setText(folder.getSongs().size() + " songs");
    }

    @SuppressLint("SetTextI18n")
    private void loadPlaylistDetail() {
        playlist = (Playlist) bundle.getSerializable("KEY_DETAIL_PLAYLIST");
        assert playlist != null;
        // Playlist id 7 gives TYPE_PLAY_LIST_SONG7; the same string is given to the adapter and to
        // playSongAt.
        playlistType = "TYPE_PLAY_LIST_SONG" + playlist.getId();
        adapter = new DetailSongAdapter(playlistType);
        // The adapter is assigned one line earlier, so showSongs can reach it even if the
        // presenter answers before setAdapter runs.
        presenter.loadSongsFromDb(playlist);
        recyclerView.setAdapter(adapter);
        showPlaylistInfo(playlist);
        txtEdit.setVisibility(View.VISIBLE);
        txtBackName.setText(getResources().getString(R.string.play_list));
    }

    @SuppressLint("SetTextI18n")
    private void loadArtistDetail() {
        artist = (Artist) bundle.getSerializable("KEY_DETAIL_ARTIST");
        assert artist != null;
        artistType = "TYPE_ARTIST_SONG" + artist.getId();
        adapter = new DetailSongAdapter(artistType);
        presenter.loadArtistSongs(artist.getId());
        recyclerView.setAdapter(adapter);
        ImageLoader.loadImage(getContext(), artist.getArtPath(), artist.getName(), imgAlbum, R.drawable.ic_artist_error_large_12);
        txtBackName.setText(getResources().getString(R.string.artists));
        txtName.setText(artist.getName());
        // Album and song counts come from the artist model, not from the loaded song list.
        txtArtists.setText(artist.getAlbumCount() + " albums");
        txtAlbum.setText(artist.getSongCount() + " songs");
    }

    @SuppressLint("SetTextI18n")
    private void loadAlbumDetail() {
        album = (Album) bundle.getSerializable("KEY_DETAIL_ALBUM");
        assert album != null;
        albumType = "TYPE_ALBUM_SONG" + album.getId();
        adapter = new DetailSongAdapter(albumType);
        // Songs arrive later through showSongs; the header shows the count stored in the album
        // model.
        presenter.loadAlbumSongs(album.getId());
        recyclerView.setAdapter(adapter);
        ImageLoader.loadImage(getContext(), album.getArtPath(), album.getArtist(), imgAlbum, R.drawable.ic_error_album_12);
        txtBackName.setText(getResources().getString(R.string.albums));
        txtName.setText(album.getTitle());
        txtArtists.setText(album.getArtist());
        txtAlbum.setText(album.getSongCount() + " songs");
    }

    public void showFragment(Fragment fragment, String tag) {
        // Adds over the container instead of replacing it and records the tag on the back stack,
        // so back removes the new fragment and returns here.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_from_below_12, R.anim.slide_from_above_12,
                R.anim.slide_from_below_12, R.anim.slide_from_above_12);
        transaction.add(R.id.container, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    @SuppressLint("SetTextI18n")
    public void showPlaylistInfo(Playlist playlist) {
        txtName.setText(playlist.getName());
        txtArtists.setVisibility(View.GONE);
        // The playlist key is loaded as the image source; if loading fails, the large error
        // drawable is shown.
        Glide.with(getContext()).load(playlist.getKey()).error(R.drawable.ic_error_song_large_12).into(imgAlbum);
        txtAlbum.setText(playlist.getSongs().size() + " songs");
    }

    /**
     * These three song actions need the host activity to be a MainActivity; any other host fails
     * the cast.
     */
    @Override
    public void onPlayLater(Song12 song) {
        ((MainActivity) activity).onPlayLater(song);
    }

    @Override
    public void onPlayNext(Song12 song) {
        ((MainActivity) activity).onPlayNext(song);
    }

    @Override
    public void onAddToPlaylist(Song12 song) {
        ((MainActivity) activity).onAddToPlaylist(song);
    }

    @Override
    public void onSongLongClick(Song12 song, String type, int position) {
        // Saved for onDeleteFinished, which runs after the dialog's delete finishes and needs to
        // know which row and source were affected.
        this.position = position;
        this.currentType = type;
        MusicActionHelper.prepareBlur(activity);
        CustomDialogBlurSong12 blurDialog = CustomDialogBlurSong12.newInstance(song);
        // This fragment receives both song actions and delete results from the dialog.
        blurDialog.setListener(this);
        blurDialog.setDeleteListener(this);
        blurDialog.show(activity.getSupportFragmentManager(), "blur_fragment_song");
    }

    @Override
    public void onPlaylistCreated(String name) {

    }


    @Override
    public void onPlaylistUpdated(Playlist newPlaylist) {
        // Keeps the new playlist so later deletes and edits use it, then reloads its songs and
        // header.
        this.playlist = newPlaylist;
        presenter.loadSongsFromDb(newPlaylist);
        showPlaylistInfo(newPlaylist);
    }

    @Override
    public void showSongs(ArrayList<Song12> songs) {
        // Replaces this.songs, which play and shuffle index into; the adapter receives only the
        // passed list.
        if (songs != null) {
            this.songs.clear();
            this.songs.addAll(songs);
            adapter.setSongs(songs);
        }
    }

    @Override
    public void onDeleteFinished(String item, boolean finished) {
        {
            // Needs a prior long click so currentType is set; comparisons against null type
            // strings just fail, and any type matching none of album, folder or artist is reloaded
            // as the playlist.
            if (currentType.equals(albumType)) {
                // Clears the album value held by the app component before reloading this album's
                // songs.
                App.getInstance().getAppComponent().setAlbums(null);
                presenter.loadAlbumSongs(album.getId());
            } else if (currentType.equals(folderType)) {
                // Removes by the stored row position from the folder list itself, e.g. deleting
                // the third row removes index 2, then shows the shortened list.
                folder.getSongs().remove(position);
                showSongs(folder.getSongs());
            } else if (currentType.equals(artistType)) {
                // Clears the artist value held by the app component before reloading.
                App.getInstance().getAppComponent().setArtists(null);
                presenter.loadArtistSongs(artist.getId());
            } else
                presenter.loadSongsFromDb(playlist);
        }
    }
}
