/*
 * Runs a search screen with two sources. In the online mode, where soundCloudMode is true, a query
 * runs only on the keyboard's search action or when a recent entry is tapped, and the songs fill
 * songAdapter. In library mode every text change asks the presenter for suggestions, and the
 * songs, albums and artists fill searchResultAdapter. The fragment is the SearchView the presenter
 * calls back, and isSearching records whether the expanded search panel is open, which decides
 * what back does. The adapters and activity are created in initFragment and must exist before
 * bindAdapter wires them.
 */
package com.galmetro.beauty.music.ui.search_12;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.galmetro.beauty.music.cache.RecentEntryStore;
import com.galmetro.beauty.music.utils.MusicActionHelper;
import com.galmetro.beauty.music.fonts.TypefaceCache;
import com.galmetro.beauty.music.model.Album;
import com.galmetro.beauty.music.model.Artist;
import com.galmetro.beauty.music.model.RecentEntry;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.BaseFragment;
import com.galmetro.beauty.music.ui.PlaybackListener;
import com.galmetro.beauty.music.ui.SongClickListener;
import com.galmetro.beauty.music.ui.container_12.album.AlbumAdapter;
import com.galmetro.beauty.music.ui.container_12.artist.ArtistAdapter;
import com.galmetro.beauty.music.ui.main_12.MainActivity;
import com.galmetro.beauty.music.ui.search_12.adapter.RecentAdapter;
import com.galmetro.beauty.music.ui.search_12.adapter.SearchAdapter;
import com.galmetro.beauty.music.ui.search_12.adapter.SongAdapter;

import java.util.ArrayList;

/**
 * Implements the listener interfaces itself, so one instance handles text, click, touch,
 * editor-action, back and recent-item events; bindAdapter registers it with each view.
 */
public class SearchFragment extends BaseFragment
        implements TextWatcher, View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener,
        MainActivity.OnBackPressListener, RecentAdapter.OnItemClickListener, SearchView {

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.edt_search)
    EditText edtSearch;
    /**
     * Created once in initPresenter and reused; releasePresenter detaches it but keeps the
     * instance, so a later initPresenter attaches the same presenter again.
     */
    private SearchPresenter presenter;
    private SearchAdapter searchResultAdapter;
    private RecentAdapter recentAdapter;

    /**
     * Set in initFragment and then cast to MainActivity and to the album, artist, playback and
     * song listener types, so the host activity must implement all of them or bindAdapter throws
     * ClassCastException.
     */
    private FragmentActivity activity;

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    /**
     * True selects the online source, where results go to songAdapter and searching waits for the
     * editor action; false selects library suggestions on each keystroke, shown through
     * searchResultAdapter. The tabs toggle it, and initFragment sets it to true.
     */
    private boolean soundCloudMode;
    private SongAdapter songAdapter;
    /**
     * True from openSearch until closeSearch or releasePresenter; onBack reads it to decide
     * between closing the panel and leaving the screen.
     */
    private boolean isSearching;

    @BindView(R.id.linear_border_search)
    LinearLayout linearBorderSearch;

    @BindView(R.id.img_progress)
    ProgressBar progressBar;

    @BindView(R.id.relative_list)
    RecyclerView recyclerView;

    @BindView(R.id.recycler_view_recent)
    RecyclerView recyclerViewRecent;

    @BindView(R.id.relative_background)
    RelativeLayout relativeBackground;

    @BindView(R.id.relative_container)
    RelativeLayout relativeContainer;

    @BindView(R.id.relative_search)
    RelativeLayout relativeSearch;

    @BindView(R.id.relative_title_search)
    RelativeLayout relativeTitleSearch;

    @BindView(R.id.relative_visible)
    RelativeLayout relativeVisible;

    @BindView(R.id.search)
    RelativeLayout search;

    @BindView(R.id.txt_apple)
    TextView txtApple;

    @BindView(R.id.txt_cancel)
    TextView txtCancel;

    @BindView(R.id.txt_clear)
    TextView txtClear;

    @BindView(R.id.txt_library)
    TextView txtLibrary;

    @BindView(R.id.txt_message_not_result)
    TextView txtMessageNotResult;

    @BindView(R.id.txt_title_not_result)
    TextView txtTitleNotResult;

    @BindView(R.id.txt_title_recent)
    TextView txtTitleRecent;

    @BindView(R.id.title_search)
    TextView txtTitleSearch;

    @Override
    public Unbinder bindViews(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    public void onBack() {
        // With the panel open, back only closes it; otherwise the fragment unregisters itself as
        // the back listener before passing the press on to the activity.
        if (isSearching) {
            closeSearch();
        } else {
            ((MainActivity) activity).setBackListener(null);
            activity.onBackPressed();
        }
    }

    @Override
    public void onItemClick(int position) {
        // setText fires onTextChanged, so in library mode filling the box with the recent key
        // already starts a suggestion lookup; the cursor is then moved to the end of the text.
        edtSearch.setText(recentAdapter.items.get(position).getKey());
        edtSearch.setSelection(edtSearch.getText().length());
        openSearch();
        // In online mode text changes never search, so the search is started here explicitly.
        if (soundCloudMode) {
            performSearch();
        }
    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_12;
    }

    @Override
    public void showRecent(ArrayList<RecentEntry> entries) {
        recentAdapter.setItems(entries);
    }

    @Override
    public void initPresenter() {
        // Built with the app component only on the first call; attachView runs on every call.
        if (presenter == null) {
            presenter = new SearchPresenter(App.getInstance().getAppComponent());
        }
        presenter.attachView(this);
    }

    @Override
    public void bindAdapter() {
        edtSearch.addTextChangedListener(this);
        relativeSearch.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        txtClear.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        recentAdapter.setListener(this);
        txtApple.setOnClickListener(this);
        txtLibrary.setOnClickListener(this);
        ((MainActivity) activity).setBackListener(this);
        search.setOnTouchListener(this);
        songAdapter.setLongClickListener(songClickListener);
        songAdapter.setClickListener(playbackListener);
        edtSearch.setOnEditorActionListener(this);
        searchResultAdapter.setAlbumListener((AlbumAdapter.AlbumClickListener) activity);
        searchResultAdapter.setArtistListener((ArtistAdapter.ArtistClickListener) activity);
        searchResultAdapter.setSongClickListener((PlaybackListener) activity);
        searchResultAdapter.setSongLongClickListener((SongClickListener) activity);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void initFragment() {
        activity = getActivity();
        txtTitleNotResult.setVisibility(View.GONE);
        txtMessageNotResult.setVisibility(View.GONE);
        edtSearch.setTypeface(TypefaceCache.getTypeface(getContext(), "ios_11_medium.ttf"));
        search.setBackgroundColor(Color.parseColor("#60000000"));
        recyclerView.setVisibility(View.GONE);
        // Set before updateSourceTabs so the first styling highlights the online tab and sets its
        // hint.
        soundCloudMode = true;
        updateSourceTabs();
        setupRecentRecycler();
        setupResultRecycler();
    }

    @Override
    public void initTitle() {
        ThemeHelper.getInstance().applyTextColor(txtTitleSearch);
        ThemeHelper.getInstance().applyTextColor(txtTitleRecent);
        ThemeHelper.getInstance().applyPrimaryBackground(relativeVisible);
        ThemeHelper.getInstance().applyPrimaryBackground(recyclerView);
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getStrokeColor(),
                new TextView[]{txtClear, txtCancel});
    }

    @Override
    public void loadData() {
        presenter.loadRecent();
    }

    @Override
    public void releasePresenter() {
        // Cleared here so a later onBack does not try to close a panel that no longer exists.
        isSearching = false;
        if (presenter != null) {
            presenter.detachView();
        }
    }

    private void setupRecentRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerViewRecent.setLayoutManager(layoutManager);
        recentAdapter = new RecentAdapter();
        recyclerViewRecent.setAdapter(recentAdapter);
    }

    /**
     * Only the layout manager is set here; recyclerView gets its adapter in showSongs, which picks
     * songAdapter or searchResultAdapter for the current mode.
     */
    private void setupResultRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        searchResultAdapter = new SearchAdapter();
        songAdapter = new SongAdapter(null);
    }

    @Override
    public void showSongs(ArrayList<Song12> songs) {
        // The adapter is swapped on every call, so switching tabs between searches changes which
        // adapter the next results appear in.
        if (soundCloudMode) {
            recyclerView.setAdapter(songAdapter);
            songAdapter.setSongs(songs);
        } else {
            recyclerView.setAdapter(searchResultAdapter);
            searchResultAdapter.setSongs(songs);
        }
    }

    public void updateSourceTabs() {
        // Clearing the text fires onTextChanged with an empty string once the watcher is
        // registered, which hides the result list and the close icon.
        edtSearch.setText("");
        ThemeHelper themeHelper;
        // Starts as white for the library tab; only the library branch replaces it with the stroke
        // color before the final call applies it.
        int color = Color.WHITE;
        TextView textView;
        // The active tab gets the stroke color as its background and the other gets white. The
        // text colors of the two tabs swap the same way.
        if (soundCloudMode) {
            edtSearch.setHint(this.getString(R.string.sound_cloud));
            this.txtApple.setTextColor(Color.WHITE);
            this.txtLibrary.setTextColor(Color.BLACK);
            ThemeHelper.getInstance().setRoundedTopBackground(this.txtApple, ThemeHelper.getInstance().getStrokeColor(), 8);
            themeHelper = ThemeHelper.getInstance();
            textView = this.txtLibrary;
        } else {
            edtSearch.setHint(this.getString(R.string.your_library));
            this.txtApple.setTextColor(Color.BLACK);
            this.txtLibrary.setTextColor(Color.WHITE);
            ThemeHelper.getInstance().setRoundedTopBackground(this.txtApple, Color.WHITE, 8);
            themeHelper = ThemeHelper.getInstance();
            textView = this.txtLibrary;
            color = ThemeHelper.getInstance().getStrokeColor();
        }
        themeHelper.setRoundedBottomBackground(textView, color, 8);
    }

    @Override
    public void showAlbums(ArrayList<Album> albums) {
        // Fills only searchResultAdapter, which is on screen only in library mode;
        // fetchSuggestions calls this after showSongs.
        searchResultAdapter.setAlbums(albums);
    }

    @Override
    public void showArtists(ArrayList<Artist> artists) {
        searchResultAdapter.setArtists(artists);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For non-empty text, library mode shows the list and requests suggestions on every
        // change: typing "ab" sends "a" and then "ab". Online mode only shows the close icon and
        // waits for the search action.
        if (s.length() > 0) {
            this.imgClose.setVisibility(View.VISIBLE);
            if (!soundCloudMode) {
                recyclerView.setVisibility(View.VISIBLE);
                presenter.fetchSuggestions(s.toString());
                return;
            }
            return;
        }
        // Empty text hides the list and close icon and restores the background color that
        // initFragment sets.
        this.recyclerView.setVisibility(View.GONE);
        this.search.setBackgroundColor(Color.parseColor("#60000000"));
        this.imgClose.setVisibility(View.GONE);
    }

    public void closeSearch() {
        isSearching = false;
        MusicActionHelper.hideKeyboard(this.activity);
        this.search.setBackgroundColor(Color.TRANSPARENT);
        appBarLayout.setExpanded(true, true);
        this.relativeContainer.setVisibility(View.GONE);
        this.relativeTitleSearch.setVisibility(View.VISIBLE);
        // Recents are reloaded so queries saved by performSearch while the panel was open show up
        // in the list.
        this.presenter.loadRecent();
    }

    private void openSearch() {
        // The flag is set first, so a back press during the animations already closes the search.
        isSearching = true;
        this.relativeContainer.setVisibility(View.VISIBLE);
        MusicActionHelper.showKeyboard(getContext(), edtSearch);
        // The panel and the cancel button are animated in while the app bar collapses.
        this.relativeVisible.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_scale_zoom_out_search_12));
        txtCancel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.right_in_12));
        appBarLayout.setExpanded(false, true);
        this.edtSearch.requestFocus();
    }

    public EditText getSearchEditText() {
        // Returns the bound view, which is null after the bindings are cleared.
        return this.edtSearch;
    }

    public void performSearch() {
        MusicActionHelper.hideKeyboard(activity);
        recyclerView.setVisibility(View.VISIBLE);
        String query = edtSearch.getText().toString();
        // The song adapter is given the query before results arrive.
        songAdapter.setType(query);
        // The presenter ignores an empty query, so with an empty box the list becomes visible but
        // receives no new songs.
        presenter.searchSongs(query, activity, progressBar);
        // The query is added to recents only when the search runs.
        if (!query.isEmpty()) {
            RecentEntryStore.getInstance().addEntry(new RecentEntry(query));
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                this.edtSearch.setText("");
                return;
            case R.id.relative_search:
                // The box is cleared before the panel opens, so every new session starts from an
                // empty query.
                this.edtSearch.setText("");
                openSearch();
                return;
            case R.id.txt_apple:
                // Both tab cases set the mode and then restyle; updateSourceTabs also clears the
                // current text.
                soundCloudMode = true;
                updateSourceTabs();
                return;
            case R.id.txt_cancel:
                closeSearch();
                return;
            case R.id.txt_clear:
                // The store is emptied first and then the presenter reloads, so the recent list
                // refreshes to an empty one.
                RecentEntryStore.getInstance().clearEntries();
                presenter.loadRecent();
                return;
            case R.id.txt_library:
                soundCloudMode = false;
                updateSourceTabs();
                return;
            default:
        }
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard search action in online mode is consumed; every other action returns
        // false so the editor's default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_SEARCH || !soundCloudMode) {
            return false;
        }
        performSearch();
        return true;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Any touch-down on the search overlay closes the search; returning false leaves the touch
        // unconsumed for other handlers.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            closeSearch();
        }
        return false;
    }

}
