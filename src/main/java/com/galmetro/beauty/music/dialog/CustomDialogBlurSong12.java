/*
 * Shows a blurred action sheet for one song, offering share, play next, play later, add to
 * playlist and remove. A caller creates it through newInstance, sets the listeners and shows it;
 * onCreateDialog then inflates the layout, binds the views, fills them from the song, wires the
 * clicks and tints text and icons. A song with a non-null user is handled as a cloud track: the
 * remove row is hidden, and the artwork URL and artist name come from its cloud fields. Remove
 * opens a separate delete dialog and hands it the delete listener; the other three actions go to
 * SongActionListener.
 */
package com.galmetro.beauty.music.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.blur.dialog.fragment.BaseBlurDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.utils.ImageLoader;
import com.galmetro.beauty.music.utils.MusicActionHelper;
import com.galmetro.beauty.music.soundcloud.model.Song12;

public class CustomDialogBlurSong12 extends BaseBlurDialogFragment {
    @BindView(R.id.relative_background_blur) RelativeLayout relativeBackgroundBlur;
    @BindView(R.id.relative_add_playlist) RelativeLayout relativeAddPlaylist;
    @BindView(R.id.relative_add_share_song) RelativeLayout relativeShareSong;
    @BindView(R.id.relative_remove) RelativeLayout relativeRemove;
    @BindView(R.id.relative_play_next) RelativeLayout relativePlayNext;
    @BindView(R.id.relative_play_later) RelativeLayout relativePlayLater;
    @BindView(R.id.txt_remove) TextView txtRemove;
    @BindView(R.id.txt_add) TextView txtAdd;
    @BindView(R.id.txt_play_next) TextView txtPlayNext;
    @BindView(R.id.txt_later) TextView txtLater;
    @BindView(R.id.txt_share) TextView txtShare;
    @BindView(R.id.img_remove) ImageView imgRemove;
    @BindView(R.id.img_add) ImageView imgAdd;
    @BindView(R.id.img_play_next) ImageView imgPlayNext;
    @BindView(R.id.img_later) ImageView imgLater;
    @BindView(R.id.img_share) ImageView imgShare;
    @BindView(R.id.txt_name_play) TextView txtNameSong;
    @BindView(R.id.txt_artist_play) TextView txtArtistPlay;
    @BindView(R.id.txt_album_play) TextView txtAlbumPlay;
    @BindView(R.id.img_song_play) ImageView imgSong;
    /**
     * Set in onCreateDialog; the share and remove handlers use it as their context.
     */
    private FragmentActivity activity;
    private Song12 song;
    /**
     * Must be set before the play-next, play-later or add-to-playlist rows are tapped, since their
     * handlers call it directly.
     */
    private SongActionListener listener;
    /**
     * Not called here; it is passed on to the delete dialog that the remove row opens.
     */
    private CustomDialogDelete12.DeleteListener deleteListener;

    /**
     * Callbacks for the actions this sheet does not carry out itself; each is invoked just before
     * the sheet dismisses.
     */
    public interface SongActionListener {
        void onAddToPlaylist(Song12 song);
        void onPlayNext(Song12 song);
        void onPlayLater(Song12 song);
    }

    /**
     * The song goes into a field, not the arguments bundle, so it is lost when the system
     * recreates the fragment; onCreateDialog handles that case.
     */
    public static CustomDialogBlurSong12 newInstance(Song12 song) {
        CustomDialogBlurSong12 dialog = new CustomDialogBlurSong12();
        dialog.setSong(song);
        return dialog;
    }

    /**
     * Paints the artist line and the five action labels in the theme's stroke color and loads each
     * action icon tinted with it; it must run after binding, while the views are non-null.
     */
    private void applyThemeColors() {
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance()
                .getStrokeColor(), txtArtistPlay,txtRemove,txtAdd,txtPlayNext,txtLater,txtShare);

        ThemeHelper.getInstance().setImageTint(imgRemove, R.drawable.ic_delete_12);
        ThemeHelper.getInstance().setImageTint(imgAdd, R.drawable.ic_add_playlist_12);
        ThemeHelper.getInstance().setImageTint(imgPlayNext, R.drawable.play_later_12);
        ThemeHelper.getInstance().setImageTint(imgLater, R.drawable.play_later_12);
        ThemeHelper.getInstance().setImageTint(imgShare, R.drawable.ic_share_12);
    }

    private void setupClickListeners() {
        relativeShareSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cloud track with a permalink shares text made of the title, a newline, then
                // the link; any other song shares the audio file at its data path.
                if (song.user != null && song.user.permalink_url != null) {
                    MusicActionHelper.shareText(activity, song.getTitle(),song.getTitle() + "\n" + song.user.permalink_url);
                } else {
                    MusicActionHelper.shareAudioFile(activity, song.getDataSong(),song.getTitle());
                }
                dismiss();
            }
        });

        relativePlayNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlayNext(song);
                dismiss();
            }
        });

        relativePlayLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlayLater(song);
                dismiss();
            }
        });

        relativeAddPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddToPlaylist(song);
                dismiss();
            }
        });

        relativeRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete dialog gets the activity, the file path and the media id; gravity and
                // the enter animation are set on its window before show so they apply when it
                // appears.
                CustomDialogDelete12 customDialogDelete = new CustomDialogDelete12(activity, song.getDataSong(),song.getId());
                customDialogDelete.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                customDialogDelete.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                customDialogDelete.show();
                // Setting the listener after show is enough, because it is only called once the
                // background delete finishes.
                customDialogDelete.setListener(deleteListener);
                // Closing this sheet leaves the delete dialog open, as it is a separate Dialog on
                // the activity.
                dismiss();
            }
        });
    }
    /**
     * Needs the bound views and a non-null song, so it runs after ButterKnife.bind in
     * onCreateDialog; it also wires the click handlers, and a second call just replaces them.
     */
    public void bindSongData() {

        txtNameSong.setText(song.getTitle());

        if (song.user != null) {
            // Cloud tracks cannot be deleted from here, so the row is hidden.
            relativeRemove.setVisibility(View.GONE);
            if (song.getArtwork_url()!= null && !song.getArtwork_url().isEmpty()) {

                // String.replace swaps every "large" in the URL, e.g. ".../art-large.jpg" becomes
                // ".../art-t500x500.jpg".
                String cloudUrl = song.getArtwork_url().replace("large", "t500x500");
                ImageLoader.loadImage(
                        getContext(),
                        cloudUrl,
                        song.getArtistSong(),
                        imgSong,
                        R.drawable.ic_error_song_large_12
                );
            } else {
                // The null or empty URL is passed unchanged; the error drawable is the fallback
                // handed to the loader.
                ImageLoader.loadImage(
                        getContext(),
                        song.getArtwork_url(),
                        song.getArtistSong(),
                        imgSong,
                        R.drawable.ic_error_song_large_12
                );
            }

            // The album line is not set on this branch.
            if (song.user.username != null) {
                txtArtistPlay.setText(song.user.username);
            } else {
                txtArtistPlay.setText(getString(R.string.unknow));
            }

        } else {
            relativeRemove.setVisibility(View.VISIBLE);

            ImageLoader.loadImage(
                    getContext(),
                    song.getArtwork_url(),
                    song.getArtistSong(),
                    imgSong,
                    R.drawable.ic_error_song_large_12
            );

            txtArtistPlay.setText(song.getArtistSong());
            txtAlbumPlay.setText(song.getNameAlbum());
        }

        setupClickListeners();
    }


    public void setListener(SongActionListener listener) {
        this.listener = listener;
    }

    public void setDeleteListener(CustomDialogDelete12.DeleteListener listener){
        this.deleteListener = listener;
    }

    public void setSong(Song12 song) {
        this.song = song;
    }

    @Override
    protected float getDownScaleFactor() {
        return 5.0f;
    }

    @Override
    protected int getBlurRadius() {
        return 20;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        // A dialog the system rebuilds (after a rotation, say) has no song, so it closes.
        if (song == null) {
            dismiss();
            // A dialog must still be returned while closing, so the base one is used.
            return super.onCreateDialog(savedInstanceState);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.dialog_blur_song_12, null);
        // Binding must come before bindSongData and applyThemeColors, which both read the bound
        // fields.
        ButterKnife.bind(this, view);
        builder.setView(view);
        bindSongData();
        applyThemeColors();
        Dialog dialog = builder.create();
        // A transparent window background lets only the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation_scale;
        return dialog;
    }
}
