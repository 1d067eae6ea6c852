/*
 * Abstract base for the library container screens. It binds the shared collapsing-header layout,
 * themes its views, and wires the app bar, back-library row and delete callback. It also owns a
 * ContainerPresenter, which it attaches and detaches with itself as the view. Subclasses supply
 * initToolbar and initAdapter: initFragment stores the host activity before calling initToolbar,
 * and bindAdapter registers listeners before calling initAdapter. Presenter results arrive through
 * the ContainerView methods, which do nothing here unless a subclass overrides them. Song playback
 * is forwarded to the inherited playback listener, and folder clicks open a detail fragment with
 * the folder in its arguments.
 */
package com.galmetro.beauty.music.ui.container_12;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.dialog.CustomDialogDelete12;
import com.galmetro.beauty.music.dialog.CustomDialogSort12;
import com.galmetro.beauty.music.model.Album;
import com.galmetro.beauty.music.model.Artist;
import com.galmetro.beauty.music.model.SongGroup;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.BaseFragment;
import com.galmetro.beauty.music.ui.container_12.folder.FolderAdapter;
import com.galmetro.beauty.music.ui.detail_12.DetailFragment;
import com.galmetro.beauty.music.ui.main_12.MainActivity;
import com.galmetro.beauty.music.ads.InterstitialAdManager;
import com.galmetro.beauty.music.widget.SideBar;

import java.util.ArrayList;

/**
 * The fragment implements the listener interfaces itself. That one instance is passed as the
 * app-bar offset listener, click listener, delete listener, sort listener and folder-click
 * listener, and it is attached to the presenter as the ContainerView.
 */
public abstract class BaseContainerFragment extends BaseFragment
        implements AppBarLayout.OnOffsetChangedListener,
        View.OnClickListener, CustomDialogDelete12.DeleteListener, CustomDialogSort12.OnSortSelectedListener,
        ContainerView, FolderAdapter.OnFolderClickListener {
    @BindView(R.id.recycler_album_artist)
    protected RecyclerView recyclerView;
    @BindView(R.id.linear_back_library)
    LinearLayout linearBackLibrary;
    @BindView(R.id.txt_title)
    protected TextView txtTitle;
    @BindView(R.id.title)
    LinearLayout linearBackGroundAppbar;
    @BindView(R.id.txt_title_1)
    protected TextView txtTitle1;
    @BindView(R.id.txt_sort)
    protected TextView txtSort;
    @BindView(R.id.linear_play)
    protected LinearLayout linearPlay;
    @BindView(R.id.linear_shuffle)
    protected LinearLayout linearShuffle;
    @BindView(R.id.img_progress)
    protected ProgressBar imgProgress;
    @BindView(R.id.relative_2)
    LinearLayout relativeLayout;
    @BindView(R.id.relative_background_album_artist)
    RelativeLayout relativeBackground;
    @BindView(R.id.linear_shuffle_background)
    LinearLayout linearShuffleBackground;
    @BindView(R.id.linear_play_background)
    LinearLayout linearPlayBackground;
    @BindView(R.id.view)
    View viewLine;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.img_shuffle)
    ImageView imgShuffle;
    @BindView(R.id.txt_play)
    TextView txtPlay;
    @BindView(R.id.txt_shuffle)
    TextView txtShuffle;
    @BindView(R.id.txt_back_library)
    TextView txtBackLibrary;
    @BindView(R.id.im_back1)
    ImageView imgBack;
    @BindView(R.id.img_no_album_artist)
    protected ImageView imgNoAlbumArtist;
    @BindView(R.id.image_background)
    ImageView imageView;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.side_bar)
    protected SideBar sideBar;
    /**
     * Set only in initFragment and null before that; showSortDialog, loadData and bindAdapter all
     * read it.
     */
    protected FragmentActivity activity;
    /**
     * Created lazily by initPresenter and kept across detach, so it is null until initPresenter
     * has run once.
     */
    protected ContainerPresenter presenter;

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound above, or binding throws when the view is
        // created.
        return R.layout.fragment_container_12;
    }

    @Override
    public Unbinder bindViews(View view) {
        return ButterKnife.bind(this, view);
    }

    /**
     * Builds the sort dialog for the given sort key and changes its window attributes before
     * show(), so it opens anchored at the bottom with the slide-up animation style. This fragment
     * is registered as the listener after showing.
     */
    protected void showSortDialog(int sortBy) {
        CustomDialogSort12 sortDialog = new CustomDialogSort12(activity, sortBy);
        sortDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        sortDialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
        sortDialog.show();
        sortDialog.setListener(this);

    }

    @Override
    public void initFragment() {
        // Stored before initToolbar runs, so subclass toolbar code can already read activity.
        activity = getActivity();
        initToolbar();

    }

    @Override
    public void initTitle() {

        // Each icon and background is recoloured from the current theme. The play and shuffle
        // backgrounds share one drawable tinted with the hint colour; the two title views take the
        // text colour, while the button labels and sort text take the stroke colour.
        ThemeHelper.getInstance().setImageTint(imgBack, R.drawable.ic_back_red_12);
        ThemeHelper.getInstance().setImageTint(imgPlay, R.drawable.ic_play_red);
        ThemeHelper.getInstance().setImageTint(imgShuffle, R.drawable.ic_not_shuffle_12);
        ThemeHelper.getInstance().setTintedBackground(linearPlayBackground, R.drawable.custom_background_button_white_12, ThemeHelper.getInstance().getHintColor());
        ThemeHelper.getInstance().setTintedBackground(linearShuffleBackground, R.drawable.custom_background_button_white_12, ThemeHelper.getInstance().getHintColor());
        ThemeHelper.getInstance().applyPrimaryBackground(relativeBackground);
        ThemeHelper.getInstance().applySurfaceBackground(viewLine);
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getTextColor(), new TextView[]{txtTitle1, txtTitle});
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getStrokeColor(), new TextView[]{txtPlay, txtShuffle, txtBackLibrary, txtSort});

    }

    @Override
    public void loadData() {
        // Requests an interstitial ad using app and unit ids read from string resources and the
        // stored host activity, so initFragment must have run first.
        InterstitialAdManager.showInterstitialAd(getResources().getString(R.string.app_id),
                getResources().getString(R.string.unit_id_full), activity, 2, 4);
    }

    @Override
    public void bindAdapter() {
        // The app-bar listener drives onOffsetChanged. The cast requires the host to be a
        // MainActivity or it throws ClassCastException, and activity must already be set by
        // initFragment.
        appBarLayout.addOnOffsetChangedListener(this);
        linearBackLibrary.setOnClickListener(this);
        ((MainActivity) activity).setDeleteSongListener(this);
        // Runs last, after the listeners are in place.
        initAdapter();
    }

    @Override
    public void releasePresenter() {
        // Detaches only; the presenter instance is kept so a later initPresenter attaches the same
        // one again.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    // The toolbar title is shown only while the app bar is fully collapsed.
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 when expanded down to -getTotalScrollRange() when fully
        // collapsed. With a range of 300, only -300 shows the title and -299 hides it; INVISIBLE
        // keeps the title's space in the layout.
        if (verticalOffset == -appBarLayout.getTotalScrollRange()) {
            txtTitle.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onFolderClick(SongGroup folder, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_POSITION_DETAIL", "TYPE_FOLDER_SONG");
        // The detail type and the folder travel in the arguments bundle, which requires SongGroup
        // to be Serializable. The fragment tag gets the clicked position appended, so clicks at
        // positions 0 and 3 produce different tags.
        bundle.putSerializable("KEY_DETAIL_FOLDERS", folder);
        ((MainActivity) activity).addFragmentWithAnimation(DetailFragment.newInstance(bundle), DetailFragment.fragmentTag + position);
    }

    /**
     * These ContainerView callbacks are empty here, so presenter results are dropped unless a
     * subclass overrides the matching method.
     */
    @Override
    public void showSongs(ArrayList<Song12> songs) {

    }

    @Override
    public void showFolders(ArrayList<SongGroup> folders) {

    }

    @Override
    public void showAlbums(ArrayList<Album> albums) {

    }

    @Override
    public void showArtists(ArrayList<Artist> artists) {

    }

    /**
     * The sort-dialog callbacks are also empty here; a subclass overrides them to react to a
     * chosen sort.
     */
    @Override
    public void onTitleSelected() {

    }

    @Override
    public void onArtistSelected() {

    }

    /**
     * Called from bindAdapter after the listeners are registered.
     */
    public abstract void initAdapter();

    /**
     * Called from initFragment once activity is set.
     */
    public abstract void initToolbar();

    @Override
    public void initPresenter() {
        // Reuses an existing presenter and attaches this fragment on every call. A new presenter
        // is built with the application's component as its MusicLibrary.
        if (presenter == null)
            presenter = new ContainerPresenter(App.getInstance().getAppComponent());
        presenter.attachView(this);

    }

    @Override
    public void onDeleteFinished(String path, boolean canDelete) {
        // Empties the app component's song list before asking the presenter to load the library
        // again. This requires initPresenter to have created the presenter.
        App.getInstance().getAppComponent().setSongs(null);
        presenter.loadLibrary();

    }

    @Override
    public void playSong(Song12 song, int position, String tag, ArrayList<Song12> mSong) {
        // Forwards to the playback listener inherited from BaseFragment, passing the fixed value
        // -1 between the tag and the full song list.
        playbackListener.onPlaySongs(song, position, tag, -1, mSong);
    }
}
