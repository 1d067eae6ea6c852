/*
 * Shows a titleless confirmation dialog whose only text is the localized added_to string, a space,
 * then the playlist name. The constructor sets the layout and binds views before writing that
 * text, because txtNamePlaylist stays null until ButterKnife.bind runs. onCreate then clears the
 * window background and sizes the window to full width and content height.
 */
package com.galmetro.beauty.music.ui.playlist_12.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetro.beauty.music.R;

public class CustomDialogAddedPlayList extends Dialog{
    @BindView(R.id.txt_name_playlist) TextView txtNamePlaylist;
    @SuppressLint("SetTextI18n")
    public CustomDialogAddedPlayList(Context context, String playlistName) {
        super(context);
        // Has to come before setContentView, because Android rejects window feature requests after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_add_play_list_success_12);
        ButterKnife.bind(this);
        txtNamePlaylist.setText(getContext().getResources().getString(R.string.added_to) + " " + playlistName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
