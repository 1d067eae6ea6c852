/*
 * Screen for creating a playlist, or for editing one passed in through newInstance. loadData fills
 * a draggable song list and the name and cover fields. The photo dialog and the activity results
 * set the cover path, and the add-song dialog appends songs. Done writes the result to
 * PlaylistStore and tells the save listener. The adapter and every edit callback share the songs
 * list, so each change to it is followed by an adapter notification. setupRecyclerView, called
 * from initFragment, must run before loadData and bindAdapter, because both use the adapter it
 * creates. Song loading goes through NewPlaylistPresenter, whose result reaches the open add-song
 * dialog through showSongs.
 */
package com.galmetro.beauty.music.ui.playlist_12.newplaylist;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.dialog.CustomDialogSelectPhoto12;
import com.galmetro.beauty.music.model.Playlist;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.BaseFragment;
import com.galmetro.beauty.music.ui.touch.DragStartListener;
import com.galmetro.beauty.music.ui.touch.ItemTouchCallback;
import com.galmetro.beauty.music.ui.playlist_12.newplaylist.adapter.DragSongAdapter;
import com.galmetro.beauty.music.ui.playlist_12.newplaylist.dialog.AddPlaylistSongDialog;
import com.galmetro.beauty.music.utils.MusicActionHelper;
import com.galmetro.beauty.music.fonts.TypefaceCache;

import java.io.File;
import java.util.ArrayList;

public class NewPlaylistFragment extends BaseFragment implements View.OnClickListener, CustomDialogSelectPhoto12.OnPhotoSourceSelectedListener, DragStartListener, DragSongAdapter.DragActionListener, NewPlaylistView, AddPlaylistSongDialog.SongAddListener {
    /**
     * Request codes that tell onActivityResult which of the two started activities is replying.
     */
    private static final int RESULT_PICK_IMAGE = 202;
    private static final int CAMERA_REQUEST = 203;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.im_playlist)
    ImageView imgPlaylist;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.ll_add_song)
    LinearLayout linearAddSong;
    @BindView(R.id.lv_song_added)
    RecyclerView recyclerView;
    private FragmentActivity activity;
    private DragSongAdapter adapter;
    private AddPlaylistSongDialog addSongDialog;
    private Song12 songToAdd;
    private ArrayList<Song12> songs;
    private NewPlaylistFragment.PlaylistSaveListener saveListener;
    // 1 = create a new playlist, 2 = edit an existing one
    private int playlistMode;
    private Playlist playlistToEdit;
    /**
     * Image source for the cover: a gallery content URI, a camera file path or the edited
     * playlist's key. It stays null until one of these is set.
     */
    private String imagePath;
    /**
     * The file a camera capture writes to; it becomes imagePath only once the capture succeeds.
     */
    private String cameraPath;
    @BindView(R.id.relative_background_new_playlist)
    RelativeLayout relativeBackground;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.view)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.txt_add_song)
    TextView txtAddSong;
    @BindView(R.id.image_background)
    ImageView imageView;
    private android.support.v7.widget.helper.ItemTouchHelper itemTouchHelper;
    private NewPlaylistPresenter presenter;


    /**
     * Only stores the arguments; nothing is shown until the fragment's views exist. A null
     * playlist gives create mode, and a null song adds nothing (see loadData).
     */
    public static NewPlaylistFragment newInstance(Playlist playlist, Song12 song, NewPlaylistFragment.PlaylistSaveListener saveListener) {
        NewPlaylistFragment f = new NewPlaylistFragment();
        f.setPlaylist(playlist);
        f.setSongToAdd(song);
        f.setSaveListener(saveListener);
        return f;
    }

    /**
     * Creates the empty songs list that the edit callbacks change and hands it to the adapter. It
     * also attaches an ItemTouchHelper so that onStartDrag can start drags on its rows.
     */
    private void setupRecyclerView() {
        songs = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DragSongAdapter(songs, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        ItemTouchCallback callback = new ItemTouchCallback(adapter, true, true);
        itemTouchHelper = new android.support.v7.widget.helper.ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * The dialog gets this fragment as its listener for the chosen photo source. It opens at the
     * bottom of the screen with the up animation.
     */
    private void showPhotoDialog() {
        CustomDialogSelectPhoto12 customDialogSelectPhoto = new CustomDialogSelectPhoto12(activity, this);
        customDialogSelectPhoto.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        customDialogSelectPhoto.getWindow().getAttributes().windowAnimations = R.style.animation_up;
        customDialogSelectPhoto.show();
    }

    @Override
    public Unbinder bindViews(View view) {
        return ButterKnife.bind(this, view);
    }

    /**
     * The list is changed before the adapter is notified, so the adapter sees the new size.
     * refreshAdapter later rebinds every row. For example, removing position 1 of [A, B, C] leaves
     * [A, C], and C is then rebound at position 1.
     */
    @Override
    public void onRemoveClick(int position) {
        songs.remove(position);
        adapter.notifyItemRemoved(position);
        refreshAdapter();
    }

    /**
     * Removing and then inserting moves one song. For example, moving from 0 to 2 in [A, B, C]
     * gives [B, C, A]. This matches notifyItemMoved and keeps the other songs in their order.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        Song12 song = songs.remove(fromPosition);
        songs.add(toPosition, song);
        adapter.notifyItemMoved(fromPosition, toPosition);
        refreshAdapter();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    public void setPlaylist(Playlist playlist) {
        playlistToEdit = playlist;
    }

    public void setSongToAdd(Song12 song) {
        songToAdd = song;
    }

    public void setSaveListener(NewPlaylistFragment.PlaylistSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    /**
     * addSongDialog must already exist. Only the add-song click creates it, and the presenter's
     * load answers that dialog.
     */
    @Override
    public void showSongs(ArrayList<Song12> songs) {
        addSongDialog.setSongs(songs);
    }

    /**
     * Any failure to start the picker is only logged.
     */
    @Override
    public void onGallerySelected() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, RESULT_PICK_IMAGE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike onRemoveClick, no delayed refresh follows the removal.
     */
    @Override
    public void onItemDismiss(int position) {
        songs.remove(position);
        adapter.notifyItemRemoved(position);
    }

    /**
     * Appends to the end without checking for duplicates, so a song picked twice is listed twice.
     * A null list changes nothing.
     */
    @Override
    public void onSongsSelected(ArrayList<Song12> songs) {
        if (songs != null) {
            this.songs.addAll(songs);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the host activity, which the dialogs, keyboard hiding and back navigation use later.
     */
    @Override
    public void initFragment() {
        activity = getActivity();
        edtName.setTypeface(TypefaceCache.getTypeface(getContext(), "ios_11_medium.ttf"));
        setupRecyclerView();
    }

    /**
     * Does nothing if initPresenter never ran.
     */
    @Override
    public void releasePresenter() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void initTitle() {
        edtName.setTextColor(ThemeHelper.getInstance().getTextColor());
        ThemeHelper.getInstance().applyPrimaryBackground(relativeBackground);
        ThemeHelper.getInstance().applyTextColor(txtTitle);
        ThemeHelper.getInstance().setViewsBackgroundColor(ThemeHelper.getInstance().getSurfaceColor(), new View[]{view1, view2});
        // Cancel, Done and Add song all take the theme's stroke colour rather than its text
        // colour.
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getStrokeColor(), new TextView[]{txtCancel, txtDone, txtAddSong});
    }

    /**
     * The song passed to newInstance is added first, so when both are given it comes before the
     * playlist's songs: song S with playlist [A, B] lists [S, A, B]. An edited playlist also keeps
     * its key as imagePath, so Done saves the old cover unless a new one is picked.
     */
    @Override
    public void loadData() {
        if (songToAdd != null) {
            ArrayList<Song12> s = new ArrayList<>();
            s.add(songToAdd);
            onSongsSelected(s);
        }
        if (playlistToEdit != null) {
            playlistMode = 2;
            onSongsSelected(playlistToEdit.getSongs());
            edtName.setText(playlistToEdit.getName());
            imagePath = playlistToEdit.getKey();
            Glide.with(this)
                    .load(imagePath)
                    .error(R.drawable.ic_error_song_12)
                    .override(200, 200)
                    .into(imgPlaylist);
        } else {
            playlistMode = 1;
        }
    }

    /**
     * Every clickable view routes to onClick, and the adapter reports row actions back to this
     * fragment.
     */
    @Override
    public void bindAdapter() {
        imgPlaylist.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        txtDone.setOnClickListener(this);
        linearAddSong.setOnClickListener(this);
        adapter.setListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_playlist_12;
    }

    /**
     * The presenter is created once and kept; later calls only reattach the view.
     */
    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new NewPlaylistPresenter(App.getInstance().getAppComponent());
        }
        presenter.attachView(this);
    }

    @Override
    public void onCameraSelected() {
        try {
            final Intent captureIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);

            // The file name is a new id from the current time followed by "Pic.jpg", e.g.
            // "20240101120000000Pic.jpg" in the external storage root, so an earlier playlist's
            // picture is not reused. An existing file with that name is deleted first.
            String fileName = MusicActionHelper.generateId() + "Pic.jpg";
            File f = new File(Environment.getExternalStorageDirectory(),
                    fileName);
            if (f.exists()) {
                f.delete();
            }
            Uri outputFileUri = Uri.fromFile(f);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    outputFileUri);

            // The path is kept aside until the capture comes back OK, so a cancelled capture
            // leaves imagePath as it was.
            cameraPath = f.getPath();
            startActivityForResult(captureIntent, CAMERA_REQUEST);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits 500 ms on a new Handler bound to the calling thread's looper, then redraws all rows.
     * Each call posts its own refresh.
     */
    public void refreshAdapter() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 500);
    }

    /**
     * Starts the presenter's load; the result comes back through showSongs.
     */
    @Override
    public void onLoadSongs() {
        presenter.loadSongs();
    }

    /**
     * Each failing branch returns before the Glide load, so the cover reloads only when imagePath
     * has received a new value. Unknown request codes also return.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_PICK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        if (data.getData() != null) {
                            imagePath = data.getData().toString();
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                break;
            // The captured picture is in the file chosen in onCameraSelected.
            case CAMERA_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    imagePath = cameraPath;
                } else {
                    return;
                }
                break;
            default:
                return;

        }
        // The new cover is decoded at 300 by 300, which is larger than the 200 used when editing
        // starts.
        Glide.with(getContext())
                .load(imagePath)
                .error(R.drawable.ic_error_song_large_12)
                .override(300, 300)
                .into(imgPlaylist);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_playlist:
                showPhotoDialog();
                break;
            case R.id.txt_done:
                // Only the exact empty string is rejected, because the name is not trimmed; a name
                // made only of spaces is accepted. After the toast the screen stays open.
                if (edtName.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "Input Playlist Name", Toast.LENGTH_SHORT).show();
                    break;
                }
                MusicActionHelper.hideKeyboard(activity);
                // Create mode stores a new playlist under a fresh id. Edit mode builds a playlist
                // with the old id and replaces the stored one. In both cases the store is saved
                // before the listener is told.
                if (playlistMode == 1) {
                    Playlist playlist = new Playlist(imagePath, edtName.getText().toString(), songs, MusicActionHelper.generateId());
                    PlaylistStore.getInstance(App.getAppContext()).addPlaylist(playlist);
                    PlaylistStore.getInstance(App.getAppContext()).savePlaylists();
                    saveListener.onPlaylistCreated(edtName.getText().toString());
                } else {
                    Playlist playlist = new Playlist(imagePath, edtName.getText().toString(), songs, playlistToEdit.getId());
                    PlaylistStore.getInstance(App.getAppContext()).replacePlaylist(playlist, playlistToEdit.getId());
                    PlaylistStore.getInstance(App.getAppContext()).savePlaylists();
                    saveListener.onPlaylistUpdated(playlist);
                }
                // falls through: close the screen after saving
            case R.id.txt_cancel:
                activity.onBackPressed();
                break;
            case R.id.ll_add_song:
                // A new dialog is built on each click, and it replaces the one that showSongs
                // writes to.
                addSongDialog = new AddPlaylistSongDialog(activity, this);
                addSongDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                addSongDialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                addSongDialog.show();
                break;
        }
    }

    /**
     * Called after the store is saved. The created callback gets the new name, and the updated
     * callback gets the rebuilt playlist.
     */
    public interface PlaylistSaveListener {
        void onPlaylistCreated(String name);

        void onPlaylistUpdated(Playlist playlist);
    }
}
