/*
 * Drives a full-screen now-playing screen that shows the current song's artwork, title, artist,
 * elapsed and remaining time, lyrics and an up-next list, and passes play, skip, seek, shuffle,
 * repeat and volume input on to the music service and the MusicPlayer singleton. The up-next
 * RecyclerView is built over the service's own playlist, so drag and swipe gestures edit that list
 * directly, and the drag callbacks keep ServiceMedia12.currentIndex on the same song. A presenter
 * is attached in initPresenter; showLyrics and refreshProgress update the screen, and
 * refreshProgress pauses while a swipe-back is in progress. State is shared through static fields:
 * screenMode and isResumed here, plus MainActivity.isActive and the ServiceMedia12 index, mode and
 * pause fields. A content observer keeps the volume slider in step with the system music volume
 * until releasePresenter unregisters it.
 */
package com.galmetro.beauty.music.ui.play_12;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.transition.TransitionInflater;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gw.swipeback.SwipeBackLayout;
import com.galmetro.beauty.music.App;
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
import com.galmetro.beauty.music.ui.touch.DragStartListener;
import com.galmetro.beauty.music.ui.touch.ItemTouchCallback;
import com.galmetro.beauty.music.ui.main_12.MainActivity;
import com.galmetro.beauty.music.ui.play_12.adapter.PlaylistAdapter;
import com.galmetro.beauty.music.ui.play_12.dialog.CustomDialogBottom;
import com.galmetro.beauty.music.ui.play_12.queue.holder.QueueSongViewHolder;
import com.galmetro.beauty.music.widget.SquareImageView;
import com.galmetro.beauty.music.widget.SquareLinearView;

/**
 * The fragment is the listener for all of its own controls, so onClick and the seek bar callbacks
 * tell sources apart by switching on the view id.
 */
public class PlayMusicFragment extends BaseFragment
        implements
        AppBarLayout.OnOffsetChangedListener, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener,
        SwipeBackLayout.OnSwipeBackListener,
        DragStartListener,
        PlaylistAdapter.PlaylistAdapterListener,
        QueueSongViewHolder.DragListener,
        PlayMusicView {

    /**
     * Static, so the value is not tied to one fragment instance; setupPlayerUi sets it to 2.
     */
    public static int screenMode;
    /**
     * Set true in loadData and false in releasePresenter.
     */
    public static boolean isResumed;

    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.main_app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.swipeBackLayout)
    SwipeBackLayout swipeBackLayout;
    @BindView(R.id.dmm)
    RelativeLayout dmm;
    @BindView(R.id.img_song)
    SquareImageView imgSong;
    @BindView(R.id.txt_name_song)
    TextView txtNameSong;
    @BindView(R.id.txt_artist_song)
    TextView txtArtistSong;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.sb_vol)
    SeekBar sbVol;
    @BindView(R.id.txt_time_begin)
    TextView txtTimeBegin;
    @BindView(R.id.txt_time_end)
    TextView txtTimeEnd;
    @BindView(R.id.img_shuffle)
    ImageView imgShuffle;
    @BindView(R.id.im_pre)
    ImageView imgBackSong;
    @BindView(R.id.im_play)
    ImageView imgPlaySong;
    @BindView(R.id.im_next)
    ImageView imgNextSong;
    @BindView(R.id.img_repeat)
    ImageView imgRepeat;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.txt_title_lyrics)
    TextView txtTitleLyrics;
    @BindView(R.id.img_more_play)
    ImageView imgMorePlay;
    @BindView(R.id.recycler_playing)
    RecyclerView recyclerPlaying;
    @BindView(R.id.relative_lyrics)
    RelativeLayout relativeLyrics;
    @BindView(R.id.linear_shuffle)
    LinearLayout linearShuffle;
    @BindView(R.id.linear_repeat)
    LinearLayout linearRepeat;
    @BindView(R.id.relative_gray_background)
    RelativeLayout relativeGrayBackGround;
    @BindView(R.id.txt_lyrics)
    ExpandableTextView txtBodyLyrics;
    @BindView(R.id.relative_background)
    RelativeLayout relativeBackground;
    @BindView(R.id.linear_sound_cloud)
    LinearLayout linearSoundCloud;
    @BindView(R.id.title_2)
    TextView txtTitleUpNext;
    @BindView(R.id.txt_show_lyrics)
    TextView txtShowLyrics;
    @BindView(R.id.txt_repeat)
    TextView txtRepeat;
    @BindView(R.id.txt_shuffle)
    TextView txtShuffle;
    @BindView(R.id.relative_ads)
    SquareLinearView relativeAds;
    @BindView(R.id.img_touch_drop)
    ImageView imgTouchDrop;
    private FragmentActivity activity;
    /**
     * True while the screen is being pulled down by the swipe-back gesture; refreshProgress skips
     * progress updates while it is set.
     */
    private boolean swiping;
    private PlayMusicPresenter presenter;
    private VolumeObserver volumeObserver;
    private AudioManager audioManager;
    private PlaylistAdapter playlistAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * -1 means no drag has been recorded yet; otherwise this holds the fromPosition of the first
     * onItemMoved step of the current gesture.
     */
    private int dragFrom = -1;
    /**
     * The toPosition of the latest onItemMoved step, so after a multi-step drag it is where the
     * item finally landed.
     */
    private int dragTo = -1;
    /**
     * Set to 1 by onItemDismissed and reset to -1 by onDragEnded, so one gesture is treated as
     * either a removal or a move, never both.
     */
    public int removeFlag = -1;
    /**
     * -1 until the first onItemMoved of a gesture, then 1, which stops later steps from
     * overwriting dragFrom.
     */
    private int dragState = -1;

    public static PlayMusicFragment newInstance() {
        return new PlayMusicFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play_music_12;
    }

    @Override
    public void initPresenter() {
        // The presenter is created once and reused; attachView still runs on every call so the
        // current fragment is the attached view.
        if (presenter == null) {
            presenter = new PlayMusicPresenter(App.getInstance().getAppComponent());
        }
        presenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds back the fragment's enter transition; on Lollipop and later the shared element
        // enter transition is the platform move transition.
        postponeEnterTransition();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSharedElementEnterTransition(TransitionInflater.from(getContext())
                    .inflateTransition(android.R.transition.move));
        }
    }

    /**
     * Runs when a drag or swipe gesture ends, and shifts ServiceMedia12.currentIndex so it still
     * points at the same song. For example, with currentIndex 3, moving an item from 5 to 2 pushes
     * that song down to 4, and moving an item from 1 to 4 pulls it up to 2.
     */
    @Override
    public void onDragEnded() {
        // onItemDismissed has already adjusted currentIndex for a removal, so the flag is only
        // cleared here and the drag adjustment is skipped.
        if (removeFlag != 1) {
            // The song at currentIndex was the one dragged, so it now sits wherever the drag ended.
            if (dragFrom == ServiceMedia12.currentIndex) {
                ServiceMedia12.currentIndex = dragTo;
            } else {
                if (dragFrom > ServiceMedia12.currentIndex && dragTo <= ServiceMedia12.currentIndex) {
                    ServiceMedia12.currentIndex++;
                }
                if (dragFrom < ServiceMedia12.currentIndex && dragTo >= ServiceMedia12.currentIndex) {
                    ServiceMedia12.currentIndex--;
                }
            }
        } else {
            removeFlag = -1;
        }
        // Resetting these lets the next drag record a fresh starting position in onItemMoved, and
        // a drop without any move leave currentIndex as it is.
        dragState = -1;
        dragFrom = -1;
        dragTo = -1;
        playlistAdapter.refreshList();
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // The service playlist is reordered before the adapter so both stay in the same order. A
        // drag calls this once per step: dragging item 5 up to 2 gives steps 5→4, 4→3, 3→2,
        // leaving dragFrom 5 and dragTo 2.
        Song12 song = ((MainActivity) activity).getMusicService().getPlaylist().remove(fromPosition);
        ((MainActivity) activity).getMusicService().getPlaylist().add(toPosition, song);
        // Only the first step of a gesture records the starting position.
        if (dragState == -1) {
            dragFrom = fromPosition;
            dragState = 1;
        }
        dragTo = toPosition;
        playlistAdapter.moveItem(fromPosition, toPosition);
    }

    @Override
    public void onItemDismissed(int position) {
        ((MainActivity) activity).getMusicService().getPlaylist().remove(position);
        // Tells the following onDragEnded call not to treat this gesture as a move.
        removeFlag = 1;
        // Removing the current song or any song before it shifts the current index down by one.
        // Removing position 0 while currentIndex is 0 leaves it at -1.
        if (position <= ServiceMedia12.currentIndex) {
            ServiceMedia12.currentIndex--;
        }
        // The adapter row is removed after the playlist entry, keeping the two lists the same
        // length and order.
        playlistAdapter.removeItem(position);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Passes true only when the app bar has scrolled away from offset 0, so whether swipe-back
        // is limited to the edge depends on how far the bar is collapsed.
        swipeBackLayout.setSwipeFromEdge(verticalOffset != 0);
    }

    @Override
    public void initTitle() {
        // setupRecycler and the playlist binding run 400 ms later on the calling thread's looper.
        // setupRecycler is what creates playlistAdapter and itemTouchHelper, so the drag callbacks
        // and onStartDrag rely on this having run. Any exception is printed and dropped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    setupRecycler();
                    playlistAdapter.setPlaylist(((MainActivity) activity).getMusicService().getPlaylist());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 400);
        // The theme named theme_default_12 gets a black container and dark status bar icons turned
        // off; every other theme gets a white container, light status bar icons and a blue seek
        // bar drawable.
        if (ThemeHelper.getInstance().getThemeName().equals("theme_default_12")) {
            container.setBackgroundColor(Color.BLACK);
            MusicActionHelper.setStatusBarColor(getActivity(), ThemeHelper.getInstance().getPrimaryColor(), Color.BLACK);
            StatusBarUtils.with(activity).setLightStatusBar(false).apply();
            seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_12));
        } else {
            container.setBackgroundColor(Color.WHITE);
            swipeBackLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBackgroundBlack));
            MusicActionHelper.setStatusBarColor(getActivity(), ThemeHelper.getInstance().getPrimaryColor(), Color.WHITE);
            StatusBarUtils.with(activity).setLightStatusBar(true).apply();
            seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_12));

        }
        // These tints apply to both theme branches and take their colors from the current
        // ThemeHelper theme.
        ThemeHelper.getInstance().setTintedBackground(relativeBackground, R.drawable.custom_background_play_activity_white_12, ThemeHelper.getInstance().getPrimaryColor());
        ThemeHelper.getInstance().setIconTint(imgBackSong, R.drawable.ic_back_gray_12);
        ThemeHelper.getInstance().setIconTint(imgNextSong, R.drawable.ic_next_gray_12);
        ThemeHelper.getInstance().setImageTint(imgMorePlay, R.drawable.ic_more_horiz_12);
        // The play/pause icon is picked from ServiceMedia12.pauseState as it stands when the
        // screen is themed.
        ImageLoader.setPlayPauseIcon(ServiceMedia12.pauseState, imgPlaySong, ThemeHelper.getInstance().getIconColor());
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getTextColor(), new TextView[]{txtTitleUpNext, txtTitleLyrics, txtBodyLyrics, txtNameSong});
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getStrokeColor(), new TextView[]{txtShowLyrics, txtTimeBegin, txtArtistSong});
        //view
        ThemeHelper.getInstance().setViewsBackgroundColor(ThemeHelper.getInstance().getSurfaceColor(), view4, view3, view2, view1);
    }

    @Override
    public void bindAdapter() {
        // Starts the gray background animation and registers this fragment as the listener for
        // every control, the app bar offset and the swipe-back layout.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.ani_relative_gray_12);
        relativeGrayBackGround.startAnimation(animation);
        seekBar.setOnSeekBarChangeListener(this);
        imgNextSong.setOnClickListener(this);
        imgBackSong.setOnClickListener(this);
        imgTouchDrop.setOnClickListener(this);
        imgPlaySong.setOnClickListener(this);
        linearRepeat.setOnClickListener(this);
        txtShowLyrics.setOnClickListener(this);
        imgMorePlay.setOnClickListener(this);
        linearShuffle.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(this);
        swipeBackLayout.setSwipeBackListener(this);
    }

    @Override
    public Unbinder bindViews(View view) {
        // Returns the ButterKnife Unbinder for the caller to keep; the @BindView fields are only
        // valid after this binding.
        return ButterKnife.bind(this, view);
    }

    /**
     * activity is assigned first because every later step in this method reads it.
     */
    @Override
    public void initFragment() {
        activity = getActivity();
        txtBodyLyrics.setTypeface(TypefaceCache.getTypeface(activity, "ios_11_medium.ttf"));
        setupPlayerUi();
        showSong(MusicPlayer.getInstance().getCurrentSong());
        registerVolumeObserver();
    }

    @Override
    public void loadData() {
        // isResumed is set before the presenter starts loading.
        isResumed = true;
        presenter.loadData();
    }

    @Override
    public void onViewPositionChanged(View view, float fraction, float factor) {
        // fraction is above 0 while the screen is being pulled. Past 0.2 the screen closes; below
        // that the mask fades linearly from 125 to 0, e.g. fraction 0.1 gives 125 - 125*0.1/0.2 =
        // 62.5, cast to 62.
        if (fraction > 0) {
            swiping = true;
            container.setBackgroundColor(Color.TRANSPARENT);
            relativeGrayBackGround.setVisibility(View.GONE);
            if (fraction > 0.2) {
                // Returns at once so no mask alpha is set once the screen is closing.
                activity.onBackPressed();
                return;
            } else {
                int alpha = (int) (125 - (125 * fraction / 0.2));
                swipeBackLayout.setMaskAlpha(alpha);
                swipeBackLayout.invalidate();
            }
        } else {
            swiping = false;
            // Back at fraction 0 the background goes back to the same theme-based color initTitle
            // chose, and the gray layer is shown again.
            container.setBackgroundColor(ThemeHelper.getInstance().getThemeName().equals("theme_default_12") ? Color.BLACK : Color.WHITE);
            relativeGrayBackGround.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    public void showSong(Song12 song) {
        // A null song leaves the screen unchanged.
        if (song == null) return;
        // Songs with a user object show linearSoundCloud, take the artist text from user.username
        // and hide lyrics; songs without one hide that block, show artist and album, and ask the
        // presenter for lyrics.
        if (song.user != null) {
            linearSoundCloud.setVisibility(View.VISIBLE);
            if (song.getArtwork_url() != null
                    && !song.getArtwork_url().isEmpty()) {
                // Every occurrence of "large" in the artwork URL is replaced, e.g.
                // ".../a-large.jpg" becomes ".../a-t500x500.jpg".
                String replacedImage = song.getArtwork_url().replace("large", "t500x500");
                ImageLoader.loadImage(getContext(), replacedImage, song.getArtistSong(), imgSong,
                        R.drawable.ic_error_song_large_12);
            } else {
                // A null or empty artwork URL is passed to ImageLoader unchanged, with the error
                // drawable as the fallback resource.
                ImageLoader.loadImage(getContext(), song.getArtwork_url(), song.getArtistSong(), imgSong,
                        R.drawable.ic_error_song_large_12);
            }
            if (song.user.username != null) {
                txtArtistSong.setText(song.user.username);
            } else {
                txtArtistSong.setText(getString(R.string.unknow));
            }
            relativeLyrics.setVisibility(View.GONE);
        } else {
            linearSoundCloud.setVisibility(View.GONE);
            ImageLoader.loadImage(getContext(), song.getArtwork_url(), song.getArtistSong(), imgSong,
                    R.drawable.ic_error_song_large_12);
            txtArtistSong.setText(song.getArtistSong() + " - " + song.getNameAlbum());
            // The presenter gets the data of MusicPlayer's current song, not of the song argument.
            presenter.showSongData(MusicPlayer.getInstance().getCurrentSong().getDataSong());
        }
        // Selecting a TextView is what lets a marquee ellipsize scroll, so long titles and artist
        // names can move across.
        txtNameSong.setSelected(true);
        txtNameSong.setText(song.getTitle());
        txtArtistSong.setSelected(true);
        // Until the player reports a position other than 0, the end label shows the full duration
        // as negative; updateRemainingTime replaces it with the remaining time.
        txtTimeEnd.setText("-" + MusicActionHelper.formatTime(song.getDuration()));
        setSeekBarMax(song.getDuration());
        updateProgress();
        updateRemainingTime();
    }

    @Override
    public void showLyrics(String lyrics) {
        // Null or empty lyrics hide the lyrics block, collapse the text and reset the toggle label
        // to show, so the next song with lyrics starts collapsed.
        if (lyrics != null && !lyrics.equals("")) {
            relativeLyrics.setVisibility(View.VISIBLE);
            txtBodyLyrics.setText(lyrics);
        } else {
            relativeLyrics.setVisibility(View.GONE);
            txtBodyLyrics.collapse();
            txtShowLyrics.setText(getString(R.string.show));
        }
    }

    private void setupPlayerUi() {
        // Marks the player screen as active through shared statics before laying out the views.
        screenMode = 2;
        MainActivity.isActive = true;
        swipeBackLayout.setDirectionMode(SwipeBackLayout.FROM_TOP);
        // dmm is sized to the screen height minus the status bar height, e.g. 1920 - 72 = 1848 px,
        // so it fills the first screen below the status bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dmm.getLayoutParams();
        lp.height = getResources().getDisplayMetrics().heightPixels -
                ImageLoader.getStatusBarHeight(activity);
        // Shuffle and repeat controls start from the modes stored in ServiceMedia12.
        ImageLoader.updateRepeatShuffle(ServiceMedia12.shuffleMode,
                ServiceMedia12.repeatMode,
                imgShuffle, imgRepeat, linearShuffle, linearRepeat, txtShuffle, txtRepeat);
    }

    @Override
    public void onViewSwipeFinished(View view, boolean isEnd) {

    }

    /**
     * Watches system settings and, on any change, copies the current music stream volume into
     * sbVol. As an inner class it reads the fragment's audioManager field.
     */
    public class VolumeObserver extends ContentObserver {
        public VolumeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            sbVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    public void registerVolumeObserver() {
        // new Handler() binds to the calling thread's looper, so onChange is delivered on that
        // thread.
        volumeObserver = new VolumeObserver(new Handler());
        // notifyForDescendants is true, so changes under any URI below Settings.System.CONTENT_URI
        // are reported.
        App.getAppContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI,
                true, volumeObserver);
        audioManager = (AudioManager) App.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        assert audioManager != null;
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The max is set before the progress because SeekBar clamps progress to the current max;
        // with a music stream max of 15 and volume 9, the slider shows 9 of 15.
        sbVol.setMax(maxVolume);
        sbVol.setProgress(currentVolume);
        // Both seek bars share this fragment as listener, and onProgressChanged splits them by
        // view id.
        sbVol.setOnSeekBarChangeListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For seek_bar only the time labels follow the thumb; the player seeks in
        // onStopTrackingTouch. With duration 200000 ms and progress 50000, the labels show
        // formatTime(50000) and "-" + formatTime(150000). Progress 0 leaves both labels unchanged.
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                if (MusicPlayer.getInstance().getMediaPlayer() != null) {
                    int totalDuration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
                    if (progress != 0) {
                        txtTimeBegin.setText(MusicActionHelper.formatTime(progress));
                        txtTimeEnd.setText("-" + MusicActionHelper.formatTime((totalDuration - progress)));
                    }
                }
                break;
            case R.id.sb_vol:
                // Flag 0 sets the volume without showing the system volume UI. This also runs when
                // VolumeObserver moves the slider, writing the same value back.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                sbVol.setProgress(progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                // The elapsed time label takes the theme stroke color, and the artwork card scales
                // in while the thumb is held.
                txtTimeBegin.setTextColor(ThemeHelper.getInstance().getStrokeColor());
                cardView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_image_in_12));
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                txtTimeBegin.setTextColor(ThemeHelper.getInstance().getStrokeColor());
                // Playback moves only when the thumb is released, to the slider's final progress
                // in milliseconds.
                MusicPlayer.getInstance().getMediaPlayer().seekTo(seekBar.getProgress());
                cardView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_image_out_12));
                break;
        }
    }

    /**
     * The seek bar max is the song duration, so progress values and player positions share one
     * scale.
     */
    private void setSeekBarMax(int duration) {
        try {
            seekBar.setMax(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If getMediaPlayer returns null, the call throws a NullPointerException, which is printed and
     * swallowed, leaving the seek bar and label unchanged.
     */
    private void updateProgress() {
        try {
            int currentPosition = MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition();
            seekBar.setProgress(currentPosition);
            txtTimeBegin.setText(MusicActionHelper.formatTime(currentPosition));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateRemainingTime() {
        try {
            int currentPosition = MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition();
            int totalDuration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
            // At position 0 the label keeps whatever was last written, such as the full duration
            // set by showSong.
            if (currentPosition != 0) {
                txtTimeEnd.setText("-" + MusicActionHelper.formatTime((totalDuration - currentPosition)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releasePresenter() {
        // Clears isResumed, unregisters the volume observer if one was registered, and releases
        // the presenter; each step is guarded so it is harmless if setup never ran.
        isResumed = false;
        if (volumeObserver != null) {
            App.getAppContext().getContentResolver().unregisterContentObserver(volumeObserver);
        }
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onClick(View view) {
        // Player actions go through MainActivity's music service, so this cast needs the host
        // activity to be a MainActivity.
        switch (view.getId()) {
            case R.id.img_touch_drop:
                activity.onBackPressed();
                break;
            case R.id.im_next:
                ((MainActivity) activity).getMusicService().skipForward("");
                // showSong runs right after the skip, so the screen shows whatever MusicPlayer
                // reports as current once skipForward returns.
                showSong(MusicPlayer.getInstance().getCurrentSong());
                break;
            case R.id.im_pre:
                ((MainActivity) activity).getMusicService().skipBackward("");
                showSong(MusicPlayer.getInstance().getCurrentSong());
                break;
            case R.id.im_play:
                ((MainActivity) activity).getMusicService().updateFromAction("");
                // pauseState is read after updateFromAction, so the ad view and icon follow the
                // value that call leaves: 1 hides relativeAds, any other value shows it.
                relativeAds.setVisibility(ServiceMedia12.pauseState == 1 ? View.GONE : View.VISIBLE);
                ImageLoader.setPlayPauseIcon(ServiceMedia12.pauseState, imgPlaySong, ThemeHelper.getInstance().getIconColor());
                break;
            case R.id.img_more_play:
                CustomDialogBottom customDialogBottom = new CustomDialogBottom(activity, MusicPlayer.getInstance().getCurrentSong());
                // The dialog's window is set to sit at the bottom and use animation_up before show
                // is called.
                customDialogBottom.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                customDialogBottom.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                customDialogBottom.show();
                break;
            case R.id.txt_show_lyrics:
                // The label always names the next action: hide while expanded, show while
                // collapsed.
                if (txtBodyLyrics.isExpanded()) {
                    txtShowLyrics.setText(getString(R.string.show));
                    txtBodyLyrics.collapse();
                } else {
                    txtShowLyrics.setText(getString(R.string.hide));
                    txtBodyLyrics.expand();
                }
                break;
            case R.id.linear_shuffle:
                ImageLoader.toggleShuffle(imgShuffle, txtShuffle, linearShuffle, activity);
                break;
            case R.id.linear_repeat:
                ImageLoader.toggleRepeat(imgRepeat, txtRepeat, linearRepeat, activity);
                break;
        }
    }

    private void setupRecycler() {
        // playlistAdapter and itemTouchHelper are created here, which is why the drag and dismiss
        // callbacks work only after this method has run.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerPlaying.setLayoutManager(linearLayoutManager);
        playlistAdapter = new PlaylistAdapter(this, this);
        recyclerPlaying.setAdapter(playlistAdapter);
        playlistAdapter.setListener(this);
        // Passes the adapter this fragment as listener and the playbackListener field as playback
        // listener.
        playlistAdapter.setPlaybackListener(playbackListener);

        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip relayout of itself on item changes.
        recyclerPlaying.setHasFixedSize(true);
        ItemTouchCallback callback = new ItemTouchCallback(playlistAdapter, false, false);
        itemTouchHelper = new ItemTouchHelper(callback);
        // Attaching the helper routes drag and swipe gestures through ItemTouchCallback to the
        // adapter, which in turn reaches onItemMoved, onItemDismissed and onDragEnded here.
        itemTouchHelper.attachToRecyclerView(recyclerPlaying);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // itemTouchHelper is null until the delayed setupRecycler in initTitle has run.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void refreshProgress() {
        // Skips updates when no media player exists or while a swipe-back is in progress.
        if (MusicPlayer.getInstance().getMediaPlayer() != null && !swiping) {
            updateProgress();
            updateRemainingTime();
        }
    }
}
