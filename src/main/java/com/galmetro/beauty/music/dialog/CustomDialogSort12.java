/*
 * A sort picker with two options that marks the currently saved option with a check icon. sortType
 * decides which preference key is read and what the second option says. The restore helpers read
 * an int from the PlaylistStore preferences with a default of 0: 0 shows the first check and 1
 * shows the second. Tapping an option swaps the checks, calls the listener and dismisses. The
 * listener is not passed to the constructor, so setListener must be called before the user taps an
 * option.
 */
package com.galmetro.beauty.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.theme.ThemeHelper;

public class CustomDialogSort12 extends Dialog {
    /**
     * Only 1, 3 and 4 are handled. Any other value leaves the labels unchanged and both check
     * icons at their layout defaults.
     */
    private int sortType;
    /**
     * Stays null until setListener is called. A tap on either option before that throws a
     * NullPointerException.
     */
    private OnSortSelectedListener listener;

    @BindView(R.id.txt_cancel_dialog)
    TextView txtCancelDialog;
    @BindView(R.id.relative_title)
    RelativeLayout sortTitle;
    @BindView(R.id.relative_artist)
    RelativeLayout sortArtist;
    @BindView(R.id.img_sort_title)
    ImageView imgTitle;
    @BindView(R.id.img_sort_artist)
    ImageView imgArtist;
    @BindView(R.id.relative_blur)
    RelativeLayout relativeBackground;
    @BindView(R.id.view_1)
    View view;
    @BindView(R.id.txt_sort_a)
    TextView txtSortTitle;
    @BindView(R.id.txt_sort_b)
    TextView txtSortArtists;

    public interface OnSortSelectedListener {
        void onTitleSelected();

        void onArtistSelected();
    }

    /**
     * sortType is stored before setupSortOptions runs, because that method reads it.
     */
    public CustomDialogSort12(Context context, int sortType) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sort_12);
        this.sortType = sortType;
        ButterKnife.bind(this);

        applyStyles();
        setupSortOptions();
    }

    /**
     * Colors the three labels and the surface behind view_1, and tints both check icons with the
     * same drawable.
     */
    private void applyStyles() {
        ThemeHelper.getInstance().setTextViewsColor(
                ThemeHelper.getInstance().getStrokeColor(),
                new TextView[]{
                        txtSortArtists,
                        txtCancelDialog,
                        txtSortTitle
                }
        );
        ThemeHelper.getInstance().applySurfaceBackground(view);

        ThemeHelper.getInstance().setImageTint(imgTitle, R.drawable.ic_done_red_24dp_12);
        ThemeHelper.getInstance().setImageTint(imgArtist, R.drawable.ic_done_red_24dp_12);
    }

    private void setupSortOptions() {
        // 1: playlists, 3: albums, 4: songs
        switch (sortType) {
            case 1:
                restoreSortState("KEY_SORT_PLAYLIST");
                break;
            case 3:
                restoreAlbumSortState("KEY_SORT_ALBUM");
                break;
            case 4:
                restoreAlbumSortState("KEY_SORT_SONG");
                break;
        }

        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        sortTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the icons, the listener call and dismiss happen here. Nothing in this
                // dialog writes the sort key back to preferences.
                imgTitle.setVisibility(View.VISIBLE);
                imgArtist.setVisibility(View.GONE);
                listener.onTitleSelected();
                dismiss();
            }
        });

        sortArtist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgTitle.setVisibility(View.GONE);
                imgArtist.setVisibility(View.VISIBLE);
                listener.onArtistSelected();
                dismiss();
            }
        });
    }
    private void restoreSortState(String key) {
        // Example: a missing key gives 0, so the title check shows and the other is hidden. A
        // stored 1 swaps them. A stored 2 matches no case, so both icons keep their layout
        // visibility.
        int sortOrder = PlaylistStore.getInstance(App.getAppContext()).preferences.getInt(key, 0);

        txtSortTitle.setText( getContext().getResources().getString(R.string.title) );
        txtSortArtists.setText( getContext().getResources().getString(R.string.recently_added) );
        switch (sortOrder) {
            case 0:
                imgTitle.setVisibility(View.VISIBLE);
                imgArtist.setVisibility(View.GONE);
                break;
            case 1:
                imgTitle.setVisibility(View.GONE);
                imgArtist.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Works the same way as restoreSortState, except that the second label is set to the artists
     * string.
     */
    private void restoreAlbumSortState(String key) {
        int sortOrder = PlaylistStore.getInstance(App.getAppContext()).preferences.getInt(key, 0);
        txtSortTitle.setText( getContext().getResources().getString(R.string.title) );
        txtSortArtists.setText( getContext().getResources().getString(R.string.artists) );
        switch (sortOrder) {
            case 0:
                imgTitle.setVisibility(View.VISIBLE);
                imgArtist.setVisibility(View.GONE);
                break;
            case 1:
                imgTitle.setVisibility(View.GONE);
                imgArtist.setVisibility(View.VISIBLE);
                break;
        }
    }
    public void setListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width, with height fitted to the content. Combined with the transparent background,
        // only the layout's own card is visible.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
