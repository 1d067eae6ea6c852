/*
 * Shows one song's title, artist, album and artwork in a dialog with rows to share the song, to
 * close, or to open a sleep-timer picker. The constructor must inflate the layout before
 * ButterKnife.bind, because binding looks up the views in that layout, and only after binding can
 * initViews and setupListeners touch the fields. The sleep-timer picker is a second dialog. Its OK
 * button stores the chosen minutes in PlaylistStore preferences under KEY_SLEEP_MODE and calls
 * scheduleSleep, which either sets or cancels one alarm that broadcasts to
 * SleepModeBroadReceiver12.
 */
package com.galmetro.beauty.music.ui.play_12.dialog;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantouzi.wheelview.WheelView;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.broadcast.SleepModeBroadReceiver12;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.utils.ImageLoader;
import com.galmetro.beauty.music.utils.MusicActionHelper;
import com.galmetro.beauty.music.soundcloud.model.Song12;

import java.util.ArrayList;
import java.util.List;

public class CustomDialogBottom extends Dialog {

    @BindView(R.id.txt_cancel_dialog)
    TextView txtCancelDialog;
    @BindView(R.id.txt_name_play)
    TextView txtNameSong;
    @BindView(R.id.txt_artist_play)
    TextView txtArtistPlay;
    @BindView(R.id.relative_add_playlist)
    RelativeLayout relativeAddPlaylist;
    @BindView(R.id.txt_album_play)
    TextView txtAlbumPlay;
    @BindView(R.id.img_song_play)
    ImageView imgSong;
    @BindView(R.id.relative_remove)
    RelativeLayout relativeRemove;
    @BindView(R.id.relative_add_share_song)
    RelativeLayout relativeShareSong;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.relative_blur)
    RelativeLayout relativeBackground;
    @BindView(R.id.txt_sleep_timer)
    TextView txtSleepTimer;
    @BindView(R.id.txt_share)
    TextView txtShare;
    @BindView(R.id.img_remove)
    ImageView imgRemove;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_2)
    View view2;
    /**
     * Supplies the header text and artwork and decides which share path runs; it is assigned
     * before initViews reads it.
     */
    private Song12 song;

    public CustomDialogBottom(Context context, Song12 song) {
        super(context);
        // Android requires window features to be requested before any content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_bottom_12);
        this.song = song;
        // Binding needs the inflated layout, so it comes after setContentView and before any
        // method that uses the bound fields.
        ButterKnife.bind(this);
        initViews();
        setupListeners();
    }

    private void setupListeners() {
        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        relativeShareSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a user profile link the song is shared as text, with the link on a second
                // line; otherwise the audio file from getDataSong is shared.
                if (song.user != null && song.user.permalink_url != null) {
                    MusicActionHelper.shareText(getContext(), song.getTitle(), song.getTitle() + "\n" + song.user.permalink_url);
                } else {
                    MusicActionHelper.shareAudioFile(getContext(), song.getDataSong(), song.getTitle());
                }
                dismiss();
            }
        });
        relativeAddPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        relativeRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // This dialog is dismissed first, and the timer picker opens as its own dialog on
                // the same context.
                showSleepTimerDialog(getContext());
            }
        });
    }

    /**
     * Builds the picker entries and wires the OK button to store and schedule the selected value.
     */
    private void showSleepTimerDialog(final Context context) {
        List<String> items = new ArrayList<>();
        // For i from 1 to 24 this adds "5", "10", ... "120", which is 24 minute values in steps of
        // five.
        for (int i = 1; i < 25; i++) {
            items.add(String.valueOf(5 * i));
        }
        // Inserting at index 0 makes "OFF" the first wheel position and shifts the minute entries
        // to positions 1 through 24.
        items.add(0, "OFF");
        final Dialog dialog = new Dialog(context);
        // Window attributes are edited before the content is set, so the picker slides up from the
        // bottom with a transparent background.
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sleep_timer_dialog_12);
        PlaylistStore.getInstance(context).preferences.getInt("KEY_SLEEP_MODE", 0);

        // Setup wheel picker
        final WheelView wheelPicker = dialog.findViewById(R.id.wheelPicker);
        wheelPicker.setItems(items);

        // Setup OK and cancel button
        TextView okButton = dialog.findViewById(R.id.set_button);
        TextView cancelButton = dialog.findViewById(R.id.cancel_button);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected position indexes the same list given to the wheel, so anything
                // other than "OFF" is one of the numeric strings built above.
                if (!wheelPicker.getItems().get(wheelPicker.getSelectedPosition()).equals("OFF")) {
                    // Every entry apart from "OFF" is a plain decimal string, so parsing yields a
                    // value from 5 to 120.
                    int timer = Integer.parseInt(wheelPicker.getItems()
                            .get(wheelPicker.getSelectedPosition()));
                    Toast.makeText(getContext(), "Timer set for " + timer + " minutes",
                            Toast.LENGTH_SHORT).show();

                    PlaylistStore.getInstance(context).preferences.edit().putInt("KEY_SLEEP_MODE", timer).apply();

                    if (timer != 0) {
                        scheduleSleep(timer);
                    }
                } else {
                    // Choosing "OFF" passes zero, which cancels any pending sleep alarm instead of
                    // setting one.
                    scheduleSleep(0);
                }
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void initViews() {
        applyIcons();
        bindSongInfo();
    }

    /**
     * Tints four text labels with the theme's stroke color and applies tinted clock and share
     * icons.
     */
    private void applyIcons() {
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getStrokeColor(),
                new TextView[]{txtCancelDialog, txtShare, txtSleepTimer, txtArtistPlay});

        ThemeHelper.getInstance().setImageTint(imgRemove, R.drawable.ic_clock_12);

        ThemeHelper.getInstance().setImageTint(imgShare, R.drawable.ic_share_12);

    }

    private void bindSongInfo() {
        txtNameSong.setText(song.getTitle());
        txtArtistPlay.setText(song.getArtistSong());
        txtAlbumPlay.setText(song.getNameAlbum());
        // The artist name is passed along with the artwork URL, and ic_error_song_12 is the
        // fallback image.
        ImageLoader.loadImage(getContext(), song.getArtwork_url(), song.getArtistSong(), imgSong, R.drawable.ic_error_song_12);
    }

    /**
     * The delay is in minutes. For example, 15 becomes 15 * 60 * 1000 = 900000 ms after the
     * current wall-clock time, and RTC_WAKEUP wakes the device when the alarm fires.
     */
    public void scheduleSleep(int delay) {
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        Intent serviceIntent = new Intent(getContext(), SleepModeBroadReceiver12.class);
        // Request code 0 and the same intent are used on every call, so each call resolves to the
        // same PendingIntent. A new alarm replaces the earlier one, and cancel removes it.
        PendingIntent servicePendingIntent = PendingIntent.getBroadcast(getContext(), 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (alarmManager != null) {
            if (delay != 0) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay * 60 * 1000, servicePendingIntent);
            } else {
                alarmManager.cancel(servicePendingIntent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window lets the layout's own background show, and the dialog fills the
        // width while its height follows the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
