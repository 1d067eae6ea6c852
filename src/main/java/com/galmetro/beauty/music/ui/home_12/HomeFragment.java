/*
 * Hosts the bottom tab bar and a blurred mini-player strip for the current song. Selecting a tab
 * has MainActivity swap in a new list fragment under a fixed tag. Tapping the strip opens the full
 * player with a shared-element transition, while its buttons forward play/pause and skip to the
 * activity's music service. The activity field is assigned in initFragment, so that hook must run
 * before loadData, tab selection or clicks. Playback state comes from static fields on
 * ServiceMedia12 and PlayMusicFragment.
 */
package com.galmetro.beauty.music.ui.home_12;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eightbitlab.supportrenderscriptblur.SupportRenderScriptBlur;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.galmetro.beauty.music.MusicPlayer;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.utils.ImageLoader;
import com.galmetro.beauty.music.utils.MusicActionHelper;
import com.galmetro.beauty.music.utils.StatusBarUtils;
import com.galmetro.beauty.music.fonts.TypefaceCache;
import com.galmetro.beauty.music.service.ServiceMedia12;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.BaseFragment;
import com.galmetro.beauty.music.ui.browser_12.BrowseFragment;
import com.galmetro.beauty.music.ui.equalizer_12.EqualizerFragment;
import com.galmetro.beauty.music.ui.library_12.LibraryFragment;
import com.galmetro.beauty.music.ui.main_12.MainActivity;
import com.galmetro.beauty.music.ui.play_12.PlayMusicFragment;
import com.galmetro.beauty.music.ui.search_12.SearchFragment;
import com.galmetro.beauty.music.ui.settings_12.SettingFragment;

import eightbitlab.com.blurview.BlurView;

public class HomeFragment extends BaseFragment implements View.OnClickListener, OnTabSelectListener {
    /**
     * Set only when the search tab is chosen, to the same instance handed to the activity; null
     * before that.
     */
    public SearchFragment searchFragment;
    @BindView(R.id.bottom_bar)
    BottomBar bottomBar;
    @BindView(R.id.relative_below)
    BlurView relativeBelow;
    @BindView(R.id.txt_name_play)
    TextView txtNameSong;
    @BindView(R.id.img_song_play)
    ImageView imgSong;
    @BindView(R.id.txt_artist_play)
    TextView txtArtistSong;
    @BindView(R.id.img_play_pause)
    ImageView imgPlayPause;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.img_next)
    ImageView imgNextSong;
    @BindView(R.id.linear_transition)
    LinearLayout linearTransition;
    @BindView(R.id.relative_alpha)
    RelativeLayout relativeAlpha;
    @BindView(R.id.view_divider)
    View viewDivider;
    /**
     * The host is cast to MainActivity throughout, so hosting this fragment elsewhere makes those
     * calls throw ClassCastException.
     */
    private FragmentActivity activity;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Blurs MainActivity's root behind the strip, clearing each frame with the window's own
     * background, at radius 25.
     */
    private void blurBackground() {
        Drawable windowBackground = activity.getWindow().getDecorView().getBackground();
        relativeBelow.setupWith(((MainActivity) activity).root).setFrameClearDrawable(windowBackground).setBlurAlgorithm(new SupportRenderScriptBlur(getContext())).setBlurRadius(25f);
    }

    @Override
    public Unbinder bindViews(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    public void onTabSelected(int tabId) {
        // Each selection builds a new fragment instance; unknown ids do nothing.
        switch (tabId) {
            case R.id.tab_library:
                ((MainActivity) activity).replaceListFragment(LibraryFragment.newInstance(), "TAG_FRAGMENT_LIBRARY");
                break;
            case R.id.tab_browser:
                ((MainActivity) activity).replaceListFragment(BrowseFragment.newInstance(), "TAG_FRAGMENT_BROWSER");
                break;

            case R.id.tab_search:
                searchFragment = SearchFragment.newInstance();
                ((MainActivity) activity).replaceListFragment(searchFragment, "TAG_FRAGMENT_SEARCH");
                break;

            case R.id.tab_equalizer:
                ((MainActivity) activity).replaceListFragment(EqualizerFragment.newInstance(), "TAG_FRAGMENT_EQUALIZER");
                break;

            case R.id.tab_settings:
                ((MainActivity) activity).replaceListFragment(SettingFragment.newInstance(), "TAG_FRAGMENT_SETTING");
                break;

            default:
                break;
        }
    }

    /**
     * A null song returns at once; any exception is printed and can leave the strip partly
     * updated.
     */
    public void showSong(Song12 song) {
        if (song == null) {
            return;
        }
        try {
            // The icon reflects ServiceMedia12.pauseState at the moment of the call.
            ImageLoader.setPlayPauseIcon(ServiceMedia12.pauseState, imgPlayPause, ThemeHelper.getInstance().getIconColor());
            // Songs with a user object take the artist name from it; others use getArtistSong for
            // both the image fallback and the text.
            if (song.user != null) {

                if (song.getArtwork_url() != null && !song.getArtwork_url().isEmpty()) {
                    // request the larger artwork size
                    String artworkUrl = song.getArtwork_url().replace("large", "t500x500");
                    ImageLoader.loadImage(getContext(), artworkUrl, song.getArtistSong(), imgSong, R.drawable.ic_error_song_large_12);
                } else {
                    // A null or empty artwork URL is passed on as is.
                    ImageLoader.loadImage(getContext(), song.getArtwork_url(), song.getArtistSong(), imgSong, R.drawable.ic_error_song_large_12);
                }

                if (song.user.username != null) {
                    txtArtistSong.setText(song.user.username);
                } else {
                    txtArtistSong.setText(getString(R.string.unknow));
                }
            } else {
                ImageLoader.loadImage(getContext(), song.getArtwork_url(), song.getArtistSong(), imgSong, R.drawable.ic_error_song_large_12);
                txtArtistSong.setText(song.getArtistSong());
            }
            txtNameSong.setText(song.getTitle());
            // Selection is what lets a marquee-ellipsized TextView scroll.
            txtNameSong.setSelected(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initFragment() {
        // Must come first: every later cast of activity depends on it.
        activity = getActivity();

        // Before MainActivity is active the library screen is shown instead of setting the status
        // bar; afterwards, light status bar icons go with the default theme and the primary color
        // with others.
        if (!MainActivity.isActive) {
            ((MainActivity) activity).replaceListFragment(LibraryFragment.newInstance(), "TAG_FRAGMENT_LIBRARY");
        } else {
            if (ThemeHelper.getInstance().getThemeName().equals("theme_default_12")) {
                StatusBarUtils.with(activity).setLightStatusBar(true).apply();
            } else {
                MusicActionHelper.setStatusBarColor(getActivity(), ThemeHelper.getInstance().getPrimaryColor(), Color.BLACK);
                StatusBarUtils.with(activity).setLightStatusBar(false).apply();
            }
        }

        blurBackground();
        Song12 currentSong;
        // The strip shows only when playState is 1 and a current song exists; INVISIBLE keeps its
        // layout space.
        if (ServiceMedia12.playState == 1 && (currentSong = MusicPlayer.getInstance().getCurrentSong()) != null) {
            relativeBelow.setVisibility(View.VISIBLE);
            showSong(currentSong);
        } else {
            relativeBelow.setVisibility(View.INVISIBLE);
        }

        bottomBar.setTabTitleTypeface(TypefaceCache.getTypeface(getContext(), "ios_11_medium.ttf"));
    }

    @Override
    public void releasePresenter() {

    }

    @Override
    public void initTitle() {
        // Colors come from the current theme, so this must run after the views are bound.
        bottomBar.setActiveTabColor(ThemeHelper.getInstance().getStrokeColor());
        bottomBar.setBackgroundBottomBarColor(ThemeHelper.getInstance().getPrimaryColor());
        ThemeHelper.getInstance().applySurfaceBackground(viewDivider);
        ThemeHelper.getInstance().applyPrimaryBackground(relativeAlpha);
        ThemeHelper.getInstance().applyTextColor(txtNameSong);
        ThemeHelper.getInstance().setIconTint(imgNextSong, R.drawable.ic_next_gray_12);
    }

    @Override
    public void loadData() {
        // Reads the KEY_FROM_SERVICE extra to decide whether to open the player straight away; for
        // example, a missing extra gives -1 and nothing opens.
        if (activity.getIntent() != null) {

            // screenMode 2 acts as a one-shot flag: the intent is skipped once and the mode is
            // reset to -1.
            if (PlayMusicFragment.screenMode != 2) {
                PlayMusicFragment.screenMode = activity.getIntent().getIntExtra("KEY_FROM_SERVICE", -1);
                // Only mode 1 opens the player.
                if (PlayMusicFragment.screenMode == 1) {
                    openPlayer();
                }
            } else {
                PlayMusicFragment.screenMode = -1;
            }
        }
    }

    @Override
    public void bindAdapter() {
        bottomBar.setOnTabSelectListener(this, false);
        // Library is the starting tab, matching the fallback in initFragment.
        bottomBar.setDefaultTab(R.id.tab_library);
        relativeLayout.setOnClickListener(this);
        imgNextSong.setOnClickListener(this);
        imgPlayPause.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_12;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Only toggles between VISIBLE and INVISIBLE; a strip set to GONE stays GONE.
     */
    public void showBlur() {
        if (relativeBelow.getVisibility() == View.INVISIBLE) {
            relativeBelow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors showBlur and likewise leaves GONE untouched.
     */
    public void hideBlur() {
        if (relativeBelow.getVisibility() == View.VISIBLE) {
            relativeBelow.setVisibility(View.INVISIBLE);
        }
    }

    public void openPlayer() {
        ((MainActivity) activity).playMusicFragment = PlayMusicFragment.newInstance();
        // These names are the keys addSharedElement pairs with; both come from the same string
        // resources.
        ViewCompat.setTransitionName(imgSong, getString(R.string.transition_image_view));
        ViewCompat.setTransitionName(linearTransition, getString(R.string.transition_layout));
        if (getFragmentManager() != null) {
            // Replacing the container and adding to the back stack lets Back return to this
            // screen.
            getFragmentManager().beginTransaction().addSharedElement(imgSong, getString(R.string.transition_image_view)).addSharedElement(linearTransition, getString(R.string.transition_layout)).replace(R.id.container, ((MainActivity) activity).playMusicFragment, "TAG_FRAGMENT_PLAY_MUSIC").addToBackStack("TAG_FRAGMENT_PLAY_MUSIC").commit();

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_layout:
                openPlayer();
                break;

            case R.id.img_play_pause:
                ((MainActivity) activity).getMusicService().updateFromAction("");
                ImageLoader.setPlayPauseIcon(ServiceMedia12.pauseState, imgPlayPause, ThemeHelper.getInstance().getIconColor());
                break;
            case R.id.img_next:
                ((MainActivity) activity).getMusicService().skipForward("");
                // showSong tolerates a null current song after skipping.
                showSong(MusicPlayer.getInstance().getCurrentSong());
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
