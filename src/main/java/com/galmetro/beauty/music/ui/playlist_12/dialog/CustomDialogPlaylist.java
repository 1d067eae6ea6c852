/*
 * Shows an options dialog for one playlist, with its cover, name and song count on top and rename,
 * remove and cancel actions below. The constructor sets the layout and binds views, then themes
 * them, fills in the info and wires the clicks; each later step reads bound fields, so it must
 * follow ButterKnife.bind. Remove deletes the playlist from PlaylistStore, saves, and calls
 * onRemoved. Rename opens a second AlertDialog whose OK renames the playlist in the store, saves,
 * and calls onRenamed. Both paths call the listener without a null check, so setListener must run
 * before the user can pick either action.
 */
package com.galmetro.beauty.music.ui.playlist_12.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.model.Playlist;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.fonts.TypefaceCache;

public class CustomDialogPlaylist extends Dialog{
    @BindView(R.id.txt_name_play) TextView txtNameSong;
    @BindView(R.id.txt_number_playlist) TextView txtNumberPlaylist;
    @BindView(R.id.txt_cancel_dialog) TextView txtCancelDialog;

    @BindView(R.id.img_song_play) ImageView imgSong;

    @BindView(R.id.txt_remove) TextView txtRemove;
    @BindView(R.id.txt_rename) TextView txtRename;


    @BindView(R.id.img_remove) ImageView imgRemove;
    @BindView(R.id.img_rename) ImageView imgRename;



    @BindView(R.id.relative_remove) RelativeLayout relativeRemove;
    @BindView(R.id.relative_rename_playlist) RelativeLayout relativeRename;

    @BindView(R.id.relative_blur) RelativeLayout relativeBackground;
    @BindView(R.id.relative_layout) RelativeLayout relativeLayout;

    @BindView(R.id.view) View view;
    @BindView(R.id.view_2) View view2;


    /**
     * The caller's context, reused by Glide in updateInfo and by the rename dialog's builder and
     * inflater.
     */
    private Context context;
    private Playlist playlist;
    private PlaylistListener listener;

    public void setListener(PlaylistListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback fires only after the store call and savePlaylists have both run.
     */
    public interface PlaylistListener{
        void onRemoved();
        void onRenamed();
    }

    public CustomDialogPlaylist(Context context, Playlist playlist) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_playlist_12);
        this.context = context;
        this.playlist = playlist;
        ButterKnife.bind(this);

        applyIcons();
        initViews();
        bindListeners();
    }


    /**
     * Toggles clickability and switches the text between two fixed colors, one for enabled and one
     * for disabled.
     */
    private void setActionEnabled(TextView positiveAction, boolean enabled){
        positiveAction.setEnabled(enabled);
        positiveAction.setTextColor(Color.parseColor(enabled ? "#E91E63" : "#ADADAF"));
    }

    /**
     * Paints the dialog's texts in the theme's stroke color and tints both action icons through
     * ThemeHelper.
     */
    private void applyIcons() {
        ThemeHelper.getInstance().setTextViewsColor(
                ThemeHelper.getInstance().getStrokeColor()
                ,new TextView[]{
                        txtCancelDialog
                        ,txtNumberPlaylist
                        ,txtCancelDialog
                        ,txtRemove
                        ,txtRename
                }
        );
        ThemeHelper.getInstance().setImageTint(imgRemove, R.drawable.ic_delete_12);
        ThemeHelper.getInstance().setImageTint(imgRename, R.drawable.ic_share_12);
    }

    private void bindListeners() {
        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        relativeRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rename prompt is its own AlertDialog, so dismissing this dialog right after
                // leaves the prompt on screen.
                showRenameDialog();
                dismiss();
            }
        });

        relativeRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onRemoved runs only after both the removal and savePlaylists, so the listener is
                // told after the change is stored.
                dismiss();
                PlaylistStore.getInstance(App.getAppContext()).removePlaylist(playlist.getId());
                PlaylistStore.getInstance(App.getAppContext()).savePlaylists();
                listener.onRemoved();
            }
        });

    }

    private void initViews() {
        updateInfo();

    }

    /**
     * Builds a separate rename prompt from item_create_album_12, prefilled with the playlist's
     * current name and with the cursor placed at its end, for example position 5 for "Chill".
     */
    public void showRenameDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);

        View renameView = LayoutInflater.from(context).inflate(R.layout.item_create_album_12, null);
        EditText editText = renameView.findViewById(R.id.et_name);

        editText.setTypeface(TypefaceCache.getTypeface(getContext(), "ios_11_medium.ttf"));
        editText.setText(playlist.getName());
        editText.setSelection(editText.getText().length());

        TextView cancel = renameView.findViewById(R.id.btn_cancel);
        TextView ok = renameView.findViewById(R.id.btn_ok);
        builder.setView(renameView);
        final android.app.AlertDialog dialog = builder.create();

        // Asks for the soft keyboard to open as soon as the prompt takes focus, so typing can
        // start at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // The watcher is added after setText, so the prefilled name does not fire it; only user
        // edits change the state of OK.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing every character disables OK and typing one enables it, so an empty name
                // can't be confirmed.
                setActionEnabled(ok, !TextUtils.isEmpty(editable));
            }
        });

        cancel.setOnClickListener(view -> dialog.dismiss());

        ok.setOnClickListener(view -> {
            // The store is renamed and saved, then the listener is notified, and only then does
            // the prompt close.
            PlaylistStore.getInstance(App.getAppContext()).renamePlaylist(playlist.getId(), editText.getText().toString());
            PlaylistStore.getInstance(App.getAppContext()).savePlaylists();
            listener.onRenamed();
            dialog.dismiss();
        });

        // The confirm button stays disabled until the name is edited
        setActionEnabled(ok, false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Public, so a caller can refresh the header after the playlist changes. With a non-null key,
     * Glide loads that key and shows ic_error_song_12 if the load fails. A null key loads that
     * drawable directly, and both paths decode at 200 by 200.
     */
    @SuppressLint("SetTextI18n")
    public void updateInfo(){
        // Load the playlist cover, falling back to the default artwork
        (playlist.getKey() != null
                ? Glide.with(context)
                        .load(playlist.getKey())
                        .error(R.drawable.ic_error_song_12)
                        .override(200, 200)
                : Glide.with(context)
                        .load(Integer.valueOf(R.drawable.ic_error_song_12))
                        .override(200, 200))
                .into(imgSong);
        txtNameSong.setText(playlist.getName());
        // The count comes from the size of the songs list, so an empty playlist reads "0 songs".
        txtNumberPlaylist.setText(playlist.getSongs().size() + " songs");
    }

    /**
     * The transparent background removes the default dialog frame so only the layout's own content
     * shows, and the window spans the full width with its height fitted to the content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

}
