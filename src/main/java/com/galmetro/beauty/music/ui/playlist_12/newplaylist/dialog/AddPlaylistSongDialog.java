/*
 * Shows a full-width dialog in which the user ticks songs to add to a playlist and confirms with a
 * done button. The constructor builds the views and then asks its SongAddListener to load songs,
 * which the owner passes back through setSongs. Each tap reaches onSongClick from the adapter and
 * toggles the song in two parallel pick lists, updating the count label. Done hands the picked
 * songs to the listener and dismisses, and every dismissal clears the chosen flag on the picked
 * songs.
 */
package com.galmetro.beauty.music.ui.playlist_12.newplaylist.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.playlist_12.newplaylist.adapter.PlaylistSongAddAdapter;

import java.util.ArrayList;

public class AddPlaylistSongDialog extends Dialog implements View.OnClickListener, PlaylistSongAddAdapter.OnSongClickListener {
    @BindView(R.id.list_song)
    RecyclerView listSong;
    @BindView(R.id.linear_back_library)
    LinearLayout linearBackLibrary;
    @BindView(R.id.relative_background_song)
    RelativeLayout relativeBackGroundSong;
    @BindView(R.id.txt_back_library)
    TextView txtBackLibrary;
    @BindView(R.id.txtSort)
    TextView txtDone;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.im_back1)
    ImageView imgBack;
    @BindView(R.id.image_background)
    ImageView imageView;
    @BindView(R.id.txt_number_song_add)
    TextView txtNumberSongAdd;

    /**
     * Used during construction for onLoadSongs, so it is assigned before setupList runs.
     */
    private SongAddListener listener;
    /**
     * Parallel to selectedSongs: the same index holds the same pick in both. The position is the
     * adapter position of the tap.
     */
    private ArrayList<Integer> selectedPositions;
    /**
     * The picked Song12 objects, handed to onSongsSelected and unflagged in dismiss.
     */
    private ArrayList<Song12> selectedSongs;
    private PlaylistSongAddAdapter songAdapter;


    public AddPlaylistSongDialog(Context context, SongAddListener listener) {
        super(context);
        // Window features must be requested before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_add_songs_12);
        this.listener = listener;
        // Binding must come before applyTheme and setupList, since both use the bound views.
        ButterKnife.bind(this);
        applyTheme();
        setupList();
        // setupListeners comes after setupList because it needs songAdapter.
        setupListeners();
    }

    private void applyTheme() {
        ThemeHelper.getInstance().applyPrimaryBackground(relativeBackGroundSong);
        ThemeHelper.getInstance().setImageTint(imgBack, R.drawable.ic_back_red_12);
        ThemeHelper.getInstance().applyTextColor(txtTitle);
        ThemeHelper.getInstance().applyTextColor(txtNumberSongAdd);
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getStrokeColor(), txtDone, txtBackLibrary);
    }

    private void setupListeners() {
        linearBackLibrary.setOnClickListener(this);
        songAdapter.setOnSongClickListener(this);
        txtDone.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    private void toggleSong(Song12 song, int position) {

        // A tap adds a missing position, or removes a present one from both lists at one index.
        // Example: taps on 3, 5 and 3 leave positions [5].
        if (selectedPositions.size() != 0) {
            boolean isExist = false;
            for (int i = 0; i < selectedPositions.size(); i++) {
                // Comparing an Integer with an int unboxes the list value, so positions are
                // compared by number.
                if (selectedPositions.get(i) == position) {
                    // remove with an int index drops by position in the list, and the same index
                    // is removed from both lists to keep them aligned.
                    selectedPositions.remove(i);
                    selectedSongs.remove(i);
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                selectedPositions.add(position);
                selectedSongs.add(song);
            }
        } else {
            selectedPositions.add(position);
            selectedSongs.add(song);
        }
        // The label is the count, a space, then the songs_add string; for example two picks show 2
        // followed by that text.
        txtNumberSongAdd.setText(selectedPositions.size() + " " + getContext().getResources().getString(R.string.songs_add));
    }

    private void setupList() {
        selectedSongs = new ArrayList<Song12>();
        selectedPositions = new ArrayList<>();
        songAdapter = new PlaylistSongAddAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        listSong.setLayoutManager(manager);
        listSong.setAdapter(songAdapter);
        // Runs last, once the adapter is attached, so songs the listener passes back through
        // setSongs reach a ready list.
        listener.onLoadSongs();
    }


    @Override
    public void onSongClick(Song12 song, int position) {
        toggleSong(song, position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background means only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width with height wrapping the content; onCreate runs when the dialog is first
        // shown or created.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setSongs(ArrayList<Song12> songs) {
        // Passes straight to the adapter, which ignores null.
        songAdapter.setSongs(songs);
    }

    @Override
    public void dismiss() {
        // Unflags every picked song so the rows draw unticked afterward; selectedSongs and
        // selectedPositions themselves are not emptied.
        super.dismiss();
        for (int i = 0; i < selectedSongs.size(); i++) {
            selectedSongs.get(i).setChoose(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_back_library:
                dismiss();
                break;
            case R.id.txtSort:
                // The dialog's own list is passed, and the dismiss right after resets each of its
                // songs' chosen flags.
                listener.onSongsSelected(selectedSongs);
                dismiss();
                break;
        }
    }


    /**
     * onLoadSongs is called once from the constructor; onSongsSelected receives the picks in tap
     * order, without any that were tapped twice.
     */
    public interface SongAddListener {
        void onSongsSelected(ArrayList<Song12> songs);
        void onLoadSongs();
    }
}
