/*
 * Runs the main screen: it binds to ServiceMedia12, passes list and dialog clicks to
 * MainPresenter, and turns the presenter's callbacks into fragment changes and playback calls on
 * the service. initPresenter attaches the presenter and starts and binds the service.
 * initListeners sets up the exit dialog, broadcast receivers, the media-button receiver and the
 * screen ratios. initViews loads the library once storage permission is held, either directly or
 * later from onRequestPermissionsResult. Loading the library subscribes to the theme, and
 * onThemeChanged then creates homeFragment, which most callbacks use. musicService is null until
 * the connection delivers it, and play state is shared with the presenter through ServiceMedia12's
 * static fields.
 */
package com.galmetro.beauty.music.ui.main_12;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import exit.dialog.ExitConfirmDialog;

import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.MusicPlayer;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.cache.RecentEntryStore;
import com.galmetro.beauty.music.data.MusicLibrary;
import com.galmetro.beauty.music.utils.MusicActionHelper;
import com.galmetro.beauty.music.utils.StatusBarUtils;
import com.galmetro.beauty.music.model.Album;
import com.galmetro.beauty.music.model.Artist;
import com.galmetro.beauty.music.model.ColorConfig;
import com.galmetro.beauty.music.model.RecentEntry;
import com.galmetro.beauty.music.broadcast.HeadsetBroadcastReceiver12;
import com.galmetro.beauty.music.dialog.CustomDialogBlurSong12;
import com.galmetro.beauty.music.dialog.CustomDialogDelete12;
import com.galmetro.beauty.music.service.ServiceMedia12;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.BaseActivity;
import com.galmetro.beauty.music.ui.PlaybackListener;
import com.galmetro.beauty.music.ui.SongClickListener;
import com.galmetro.beauty.music.ui.container_12.album.AlbumAdapter;
import com.galmetro.beauty.music.ui.container_12.artist.ArtistAdapter;
import com.galmetro.beauty.music.ui.detail_12.DetailFragment;
import com.galmetro.beauty.music.ui.home_12.HomeFragment;
import com.galmetro.beauty.music.ui.play_12.PlayMusicFragment;
import com.galmetro.beauty.music.ui.playlist_12.home.PlayListFragment;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements CustomDialogBlurSong12.SongActionListener,
        AlbumAdapter.AlbumClickListener,
        ArtistAdapter.ArtistClickListener,
        PlaybackListener,
        SongClickListener,
        MainView {

    public static boolean isActive = false;
    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.view_list)
    RelativeLayout relativeContainer;
    private MainPresenter presenter;
    private HomeFragment homeFragment;
    public PlayMusicFragment playMusicFragment;
    private ServiceMedia12 musicService;
    private BroadCastMainActivity broadcastReceiver;
    /**
     * Set by computeScreenRatios from the default display size.
     */
    public static float widthRatio;
    public static float heightRatio;
    private ExitConfirmDialog exitDialog;
    private OnBackPressListener backListener;
    private CustomDialogDelete12.DeleteListener deleteSongListener;
    /**
     * The songs of a play request that came while no service was connected; onServiceConnected
     * plays them.
     */
    private ArrayList<Song12> pendingSongs;
    /**
     * musicService is assigned only here. A play request that arrives before this callback is
     * parked in pendingSongs.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ServiceMedia12.ServiceBinder binder = (ServiceMedia12.ServiceBinder) service;
            musicService = binder.getService();
            // After playing the parked songs, pendingSongs is cleared so a later reconnect, such
            // as the rebind after the fore_service broadcast, does not replay them.
            if (pendingSongs != null) {
                musicService.setPlaylist(pendingSongs);
                musicService.startPlayback();
                pendingSongs = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Routes hardware media-button presses, such as those from a headset, to
     * HeadsetBroadcastReceiver12. The null check covers getSystemService returning no
     * AudioManager.
     */
    private void registerMediaButtonReceiver() {
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        ComponentName mRemoteControlResponder = new ComponentName(this, HeadsetBroadcastReceiver12.class);
        if (mAudioManager != null)
            mAudioManager.registerMediaButtonEventReceiver(mRemoteControlResponder);
    }

    /**
     * Example: a 720x1280 display gives widthRatio 720/1080 ≈ 0.667 and heightRatio 1280/1920 ≈
     * 0.667.
     */
    @SuppressWarnings("ConstantConditions")
    private void computeScreenRatios() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        assert wm != null;
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // ratios against a 1080x1920 reference screen
        heightRatio = height / 1920.0F;
        widthRatio = width / 1080.0F;
    }

    @Override
    public void openDetail(Bundle args) {
        DetailFragment detailFragment = DetailFragment.newInstance(args);
        addFragmentWithAnimation(detailFragment, DetailFragment.fragmentTag);
    }

    @Override
    public void onItemLongClick(Album album, int position) {

    }

    /**
     * type is ignored, and position is passed as the presenter's action argument, so a click at
     * position 1 also records the search text through onSearchClick.
     */
    @Override
    public void onItemClick(Album album, int type, int position) {
        presenter.openAlbumDetail(album, position);
    }

    @Override
    public void onItemLongClick(Artist artist, int position) {

    }

    @Override
    public void onItemClick(Artist artist, int type, int position) {
        presenter.openArtistDetail(artist, position);
    }

    /**
     * Called by the presenter once the theme has loaded. Each call creates and adds a new
     * HomeFragment, and showSongOnScreen, onSongChanged and onSearchClick depend on homeFragment
     * being set here first.
     */
    @Override
    public void onThemeChanged(ColorConfig colorConfig) {
        if (colorConfig.getThemeName().equals("theme_default_12"))
            StatusBarUtils.with(this).setLightStatusBar(true).apply();

        homeFragment = HomeFragment.newInstance();
        addFragment(homeFragment, "TAG_FRAGMENT_HOME");
        ThemeHelper.getInstance().applyPrimaryBackground(root);
    }

    /**
     * The listener is handed to every song dialog opened by onSongClick afterwards, and stays null
     * until this is called.
     */
    public void setDeleteSongListener(CustomDialogDelete12.DeleteListener deleteSongListener) {
        this.deleteSongListener = deleteSongListener;
    }

    @Override
    public void onAddToPlaylist(Song12 song) {
        PlayListFragment fragment = PlayListFragment.newInstance(song, 2);
        addFragmentWithAnimation(fragment, "TAG_FRAGMENT_PLAYLIST");
    }

    /**
     * type is ignored. Because this activity is the dialog's SongActionListener, the dialog's
     * add-to-playlist, play-next and play-later actions come back to the methods below.
     */
    @Override
    public void onSongClick(Song12 song, int type) {
        MusicActionHelper.prepareBlur(this);
        MusicActionHelper.hideKeyboard(this);
        CustomDialogBlurSong12 fragment = CustomDialogBlurSong12.newInstance(song);
        fragment.setListener(this);
        fragment.setDeleteListener(deleteSongListener);
        fragment.show(getSupportFragmentManager(), "blur_fragment_song");
    }

    /**
     * The presenter may drop this request while its countdown is running.
     */
    @Override
    public void onPlaySongs(Song12 song, int position, String type, int click, ArrayList<Song12> songs) {
        presenter.playSongs(song, position, type, click, songs);
    }

    public interface OnBackPressListener {
        void onBack();
    }

    /**
     * While a listener is set, onBackPressed hands every back press to it and skips the exit
     * dialog and the default handling.
     */
    public void setBackListener(OnBackPressListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public void onSongChanged(boolean isChangePlaylist, Song12 song, ArrayList<Song12> songs) {
        // The screen is updated first. The playlist is then replaced only when the presenter
        // flagged a change, and playback starts from the service's current state. Before the
        // service is connected the songs wait for onServiceConnected.
        homeFragment.showBlur();
        showSongOnScreen(song);
        if (musicService == null) {
            pendingSongs = songs;
            return;
        }
        if (isChangePlaylist)
            musicService.setPlaylist(songs);
        musicService.startPlayback();
    }

    /**
     * Before the service connects, musicService is null. The resulting NullPointerException is
     * caught below, so the song is not queued.
     */
    @Override
    public void onPlayNext(Song12 song) {
        try {
            // With an empty queue the song becomes the only entry. currentIndex resets to 0 and
            // playback starts with TYPE_NOT_CHANGE_SONG. A stopped service has no queue, so it
            // gets an empty one first.
            if (musicService.getPlaylist() == null)
                musicService.setPlaylist(new ArrayList<Song12>());
            if (musicService.getPlaylist() == null || musicService.getPlaylist().size() == 0) {
                musicService.getPlaylist().add(song);
                ServiceMedia12.currentIndex = 0;
                onPlaySongs(song, 0, "TYPE_NOT_CHANGE_SONG", -1, musicService.getPlaylist());
                return;
            }

            // Otherwise the song is inserted right after the entry at currentIndex; with
            // currentIndex 3 it lands at index 4.
            int index = ServiceMedia12.currentIndex + 1;
            if (musicService.getPlaylist().size() == 0) {
                musicService.getPlaylist().add(song);
                return;
            }
            // An index past the end of the list throws IndexOutOfBoundsException, which the catch
            // prints and swallows.
            musicService.getPlaylist().add(index, song);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An empty queue is handled as in onPlayNext. Otherwise the song is appended, so a queue of 5
     * songs receives it at index 5.
     */
    @Override
    public void onPlayLater(Song12 song) {
        try {
            if (musicService.getPlaylist() == null)
                musicService.setPlaylist(new ArrayList<Song12>());
            if (musicService.getPlaylist() == null || musicService.getPlaylist().size() == 0) {
                musicService.getPlaylist().add(song);
                ServiceMedia12.currentIndex = 0;
                onPlaySongs(song, 0, "TYPE_NOT_CHANGE_SONG", -1, musicService.getPlaylist());
                return;
            }
            int index = musicService.getPlaylist().size();
            musicService.getPlaylist().add(index, song);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes the setup: it detaches the presenter, unregisters the receiver and unbinds the
     * service. The catch covers unregisterReceiver throwing when the receiver is not registered.
     */
    @Override
    public void releasePresenter() {
        isActive = false;
        if (presenter != null)
            presenter.detachView();

        if (broadcastReceiver != null) {
            try {
                unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // bindMusicService has always run in initPresenter, so the connection is bound even
        // when onServiceConnected has not delivered a service yet.
        unbindService(serviceConnection);
    }

    /**
     * Declared as an inner class so it can reach the activity's fields. registerReceivers
     * registers it for the two actions handled below.
     */
    public class BroadCastMainActivity extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            assert intent.getAction() != null;
            switch (intent.getAction()) {
                case "ACTION_UPDATE_FROM_NOTIFICATION": {
                    MusicPlayer musicPlayer = MusicPlayer.getInstance();
                    // Shows the song that MusicPlayer currently holds.
                    showSongOnScreen(musicPlayer.getCurrentSong());
                    break;
                }

                case "com.galmetro.beauty.music.fore_service": {
                    // the service was stopped: rebind to a fresh instance
                    if (ServiceMedia12.playState == 2) {
                        homeFragment.hideBlur();
                        unbindService(serviceConnection);
                        // With musicService null, play requests wait in pendingSongs until the new
                        // connection arrives.
                        musicService = null;
                        bindMusicService();
                    }
                }
            }
        }
    }

    /**
     * Chooses the target from the tag of the fragment now in the container. The home tag goes to
     * homeFragment and any other fragment goes to playMusicFragment. The container must hold a
     * fragment, or getTag is called on null.
     */
    public void showSongOnScreen(Song12 song) {
        String fragTag = getSupportFragmentManager().findFragmentById(R.id.container).getTag();
        if (fragTag != null && fragTag.equals("TAG_FRAGMENT_HOME"))
            homeFragment.showSong(song);
        else
            playMusicFragment.showSong(song);
    }

    /**
     * The presenter is created once and reused, but it is reattached and the service is bound
     * again on every call.
     */
    @Override
    public void initPresenter() {
        if (presenter == null)
            presenter = new MainPresenter(App.getInstance().getAppComponent());
        presenter.attachView(this);
        bindMusicService();
    }

    @Override
    public void initListeners() {
        exitDialog = new ExitConfirmDialog(this, "", getString(R.string.app_name), R.drawable.icon144_12);
        com.gw.swipeback.helper.FragmentStackCallback.getInstance().register(getSupportFragmentManager());
        registerReceivers();
        registerMediaButtonReceiver();
        computeScreenRatios();
    }

    /**
     * Needs presenter from initPresenter. When permission is missing, checkPermissions has already
     * sent a request, and loading waits for onRequestPermissionsResult.
     */
    @Override
    public void initViews() {
        if (presenter.checkPermissions(this))
            loadLibrary();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_12;
    }

    @Override
    public void initData() {

    }

    public ServiceMedia12 getMusicService() {
        return musicService;
    }

    /**
     * The steps run in order: the back listener wins, then at the root a hidden exit dialog is
     * shown. If the dialog is already showing, or fragments are on the back stack, the default
     * handling runs.
     */
    @Override
    public void onBackPressed() {
        if (backListener != null) {
            backListener.onBack();
            return;
        }

        if (isRootScreen() && !exitDialog.isShowing()) {
            exitDialog.show();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 123 matches the code used by MainPresenter.checkPermissions and
            // showPermissionRationale. An empty grantResults (an interrupted request) counts as
            // refused.
            case 123:
                boolean allPermissionsGranted = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED)
                        allPermissionsGranted = false;
                }
                if (allPermissionsGranted)
                    loadLibrary();
                else
                    presenter.showPermissionRationale(this);
                break;
        }
    }

    /**
     * The receiver is unregistered in releasePresenter.
     */
    public void registerReceivers() {
        broadcastReceiver = new BroadCastMainActivity();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_UPDATE_FROM_NOTIFICATION");
        intentFilter.addAction("com.galmetro.beauty.music.fore_service");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * The service is started before it is bound so that it keeps running after unbindService.
     * BIND_AUTO_CREATE creates it if it is not running.
     */
    public void bindMusicService() {
        Intent playIntent = new Intent();
        playIntent.setClass(App.getAppContext(), ServiceMedia12.class);
        playIntent.setAction("com.galmetro.beauty.music.action_none");
        startService(playIntent);
        bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public boolean isRootScreen() {
        // True when no fragment transaction is on the back stack.
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    /**
     * Stores the current text of the home search field as a recent entry. It needs homeFragment
     * and its searchFragment.
     */
    @Override
    public void onSearchClick() {
        RecentEntry recentEntry = new RecentEntry(homeFragment.searchFragment.getSearchEditText().getText().toString());
        RecentEntryStore.getInstance().addEntry(recentEntry);
        MusicActionHelper.hideKeyboard(this);
    }

    /**
     * MusicLibrary is initialised and installed as the app component before the presenter loads
     * the theme and the equalizer settings through it.
     */
    public void loadLibrary() {
        MusicLibrary.init(this);
        App.getInstance().setAppComponent(MusicLibrary.getInstance());
        presenter.subscribeToThemeEvents(this);
        presenter.initEqualizerSettings();
    }
}
