/*
 * Builds a lock screen panel that mirrors the current song from MusicPlayer and lets the user
 * play, pause, skip, seek and change the music volume. The constructor inflates and binds the
 * layout, then starts three feeds that push state into the views. A background thread posts a
 * message every 500 ms to a handler that refreshes the clock, progress and remaining time. A
 * broadcast receiver redraws the song details on notification updates, and a content observer
 * keeps the volume bar in step with the system. Button taps and the unlock gestures go to a
 * LockScreenListener, and unlocking unregisters the receiver and observer and clears the running
 * flag that ends the timer loop.
 */
package com.galmetro.beauty.music.service.lock;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gw.swipeback.SwipeBottomLayout;
import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.MusicPlayer;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.utils.ImageLoader;
import com.galmetro.beauty.music.utils.MusicActionHelper;
import com.galmetro.beauty.music.service.ServiceMedia12;
import com.galmetro.beauty.music.soundcloud.model.Song12;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Lock screen panel with playback controls, clock, progress and volume bars. It keeps a timer
 * thread, a broadcast receiver and a content observer running from construction until it is
 * unlocked; the next lock screen is a new view with its own.
 */
public class LockScreenView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.img_lock_screen)
    ImageView imgLockScreen;

    @BindView(R.id.image_blur_lock)
    ImageView imageViewBlur;

    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.sb_vol)
    SeekBar seekBarVol;

    @BindView(R.id.relative_container)
    RelativeLayout relativeLayout;

    @BindView(R.id.txt_time_begin)
    TextView txtTimeBegin;
    @BindView(R.id.txt_time_end)
    TextView txtTimeEnd;

    @BindView(R.id.txt_name_play)
    TextView txtNameSong;
    @BindView(R.id.txt_artist_play)
    TextView txtArtistSong;

    @BindView(R.id.im_play)
    ImageView imgPlaySong;
    @BindView(R.id.im_pre)
    ImageView imgBackSong;
    @BindView(R.id.im_next)
    ImageView imgNextSong;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_time)
    TextView txtTime;

    @BindView(R.id.img_song_play)
    ImageView imageView;

    @BindView(R.id.swipeBackLayout)
    SwipeBottomLayout swipeBackLayout;

    @BindView(R.id.img_lock_enable)
    ImageView imgLockEnable;

    /**
     * Read by the timer thread's loop; clearing it on unlock lets the loop end after its current
     * sleep.
     */
    private boolean running;
    private Bitmap background;
    /**
     * Kept so the unlock paths can unregister the same instance that registerBroadcastReceiver
     * registered.
     */
    private PlaybackUpdateReceiver receiver;
    private LockScreenListener listener;
    private AudioManager audioManager;
    private Context context;
    private View rootView;
    private VolumeObserver volumeObserver;
    private Thread timerThread;
    /**
     * Checked by the handler on each tick; while true, the periodic refresh is skipped.
     */
    private boolean paused;
    /**
     * Refreshes the clock and the playback progress on each tick of the timer thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Without a media player the whole tick is skipped, so the clock stops refreshing too
            // until one exists.
            if (MusicPlayer.getInstance().getMediaPlayer() == null) {
                return true;
            }
            if (!paused) {
                updateClock();
                updateProgress();
                updateRemainingTime();
            }
            return true;
        }
    });

    /**
     * Inflating with this as root attaches the layout to the view itself; binding must come before
     * initialize, whose steps all read the bound fields, and listeners are attached last.
     */
    public LockScreenView(Context context) {
        super(context);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_lock_screen_12, this);
        ButterKnife.bind(this, rootView);
        initialize();
        setupListeners();
    }

    /**
     * Initializes the objects and other resources required.
     */
    private void initialize() {
        running = true;
        paused = false;
        configureSwipeBack();
        loadBackground();
        // The song view is set up before the timer starts, so the seek bar maximum already comes
        // from the song duration when the first progress tick arrives.
        setUpViewPlaySong();
        setupVolume();
        // The timer and the receiver stay active until one of the unlock paths in setupListeners
        // stops them.
        startTimerThread();
        registerBroadcastReceiver();
    }

    private void startTimerThread() {
        timerThread = new Thread(new Runnable() {
            public void run() {
                // Each pass posts one message and then sleeps 500 ms, so the views refresh about
                // twice a second; an interrupt is only printed and the loop carries on.
                while (running) {
                    Message message = new Message();
                    // The handler was created without an explicit Looper, so handleMessage runs on
                    // the thread that built this view rather than on this background thread.
                    handler.sendMessage(message);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        timerThread.start();
    }

    /**
     * Configures the swipe direction of the swipe layout.
     */
    private void configureSwipeBack() {
        swipeBackLayout.setDirectionMode(SwipeBottomLayout.FROM_BOTTOM);
    }

    /**
     * Loads the lock screen image and the blurred background.
     */
    private void loadBackground() {
        // Kept in a field as the source bitmap for the blurred copy made below.
        background = ImageLoader.getBackgroundBitmap(context);
        imgLockScreen.setImageBitmap(ImageLoader.getLockImage(context));
        int screenHeight = App.getAppContext().getResources().getDisplayMetrics().heightPixels;

        int heightLock = this.getResources().getDimensionPixelSize(R.dimen._200sdp);
        int margin = this.getResources().getDimensionPixelSize(R.dimen._8sdp);

        // Space between the vertically centred lock area and the bottom of the screen, less the
        // margin; a 1920 px screen with heightLock 400 and margin 16 gives 960 - 200 - 16 = 744.
        int paddingBottom = screenHeight / 2 - heightLock / 2 - margin;

        // With xdpi 320, pxToDp(744) gives 744 / 2 = 372, which is passed to the blur.
        Bitmap blurBackground = ImageLoader.blurBitmap(context, background, pxToDp(paddingBottom));
        imageViewBlur.setImageBitmap(blurBackground);
    }

    /**
     * Sets up all the event listeners.
     */
    private void setupListeners() {
        // Only the progress bar gets this listener here; the volume bar gets the same listener at
        // the end of setupVolume.
        seekBar.setOnSeekBarChangeListener(this);

        imgLockEnable.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Teardown order: stop the broadcasts, end the timer loop, stop the volume
                // observer, then tell the host.
                context.unregisterReceiver(receiver);
                running = false;
                getContext().getContentResolver().unregisterContentObserver(volumeObserver);

                // The listener is not checked for null, so setOnListenerLockScreenView must be
                // called before any tap; the three playback buttons below call it the same way.
                listener.onUnlock();
                // Only the tap path clears this preference; a finished swipe unlocks without
                // writing it.
                PlaylistStore.getInstance(getContext()).preferences.edit().putBoolean("KEY_VALUE_LOCK_SCREEN", false).apply();


            }
        });
        imgPlaySong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlayPause();
            }
        });

        imgNextSong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNext();
            }
        });

        imgBackSong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPrevious();
            }
        });
        swipeBackLayout.setSwipeBackListener(new SwipeBottomLayout.OnSwipeBackListener() {
            @Override
            public void onViewPositionChanged(View view, float swipeBackFraction, float swipeBackFactor) {
                // Redraws on each drag step so the layout follows the finger.
                swipeBackLayout.invalidate();
            }

            @Override
            public void onViewSwipeFinished(View view, boolean isEnd) {
                // Teardown happens only when isEnd is true; otherwise the view stays locked and
                // all feeds keep running.
                if (isEnd) {
                    // Same teardown as the tap, and it must run once per view: unregistering the
                    // same receiver a second time throws IllegalArgumentException.
                    context.unregisterReceiver(receiver);
                    running = false;
                    getContext().getContentResolver().unregisterContentObserver(volumeObserver);
                    listener.onUnlock();
                }
            }
        });
    }

    /**
     * Updates the song progress in the UI.
     */
    private void updateProgress() {
        try {

            // Position is in milliseconds, the same unit as the seek bar maximum, and this
            // setProgress also reaches onProgressChanged; any failure, such as a missing media
            // player, is printed and the views keep their old values.
            int currentPostion = MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition();
            seekBar.setProgress(currentPostion);
            txtTimeBegin.setText(MusicActionHelper.formatTime(currentPostion));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the remaining song duration in the UI.
     */
    private void updateRemainingTime() {
        try {
            int currentPostion = MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition();
            int duration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
            // At position 0 the label keeps its previous text; otherwise, with duration 200000 and
            // position 50000, it shows a minus sign before the formatted 150000 ms.
            if (currentPostion != 0) {
                txtTimeEnd.setText("-" + MusicActionHelper.formatTime(duration - currentPostion));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the song duration  in the UI.
     */
    private void updateDuration() {
        try {
            int duration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
            // SeekBar clamps progress to its max, so this has to run before progress from a new
            // song is applied.
            seekBar.setMax(duration);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Divides the value by the horizontal density factor (xdpi / 160).
     */
    public int pxToDp(int px) {
        float logicalDensity = this.getResources().getDisplayMetrics().xdpi;
        Float dp = px / (logicalDensity / 160);
        // Math.round on the unboxed float rounds half up to an int.
        return Math.round(dp);
    }

    /**
     * Setup for configuring the system volume alterations using the volume seekbar.
     */
    public void setupVolume() {
        // Descendants are watched under the whole Settings.System URI, so every change there,
        // volume or not, triggers a reread of the music stream volume.
        volumeObserver = new VolumeObserver(new Handler());
        this.getContext().getContentResolver().registerContentObserver(
                android.provider.Settings.System.CONTENT_URI, true,
                volumeObserver);
        audioManager = (AudioManager) this.getContext()
                .getSystemService(Context.AUDIO_SERVICE);
        // The max is set before the progress so the current volume is not clamped to the bar's
        // earlier maximum.
        seekBarVol.setMax(audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC));

        seekBarVol.setProgress(audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC));
        // The listener is attached after the initial setProgress, so that first value is not
        // written back to the audio manager.
        seekBarVol.setOnSeekBarChangeListener(this);
    }

    /**
     * Receives playback updates from the notification and the foreground service.
     */
    public class PlaybackUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            assert action != null;
            switch (action) {
                case "ACTION_UPDATE_FROM_NOTIFICATION":
                    // Refreshes title, artist, artwork, play icon, bar maximum and times from the
                    // current song.
                    setUpViewPlaySong();

                    break;
                case "com.galmetro.beauty.music.fore_service":
                    int play = ServiceMedia12.playState;


                    break;
            }

        }
    }

    /**
     * Registers a broadcast receiver to get notifications from the notification service.
     */
    public void registerBroadcastReceiver() {
        receiver = new PlaybackUpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE_FROM_NOTIFICATION");
        filter.addAction("com.galmetro.beauty.music.fore_service");
        // Registered on the constructor's context; both unlock paths unregister the receiver held
        // in the field through that same context.
        context.registerReceiver(receiver, filter);
    }

    /**
     * The volume observer class for listening to system wide volume changes
     */
    public class VolumeObserver extends ContentObserver {

        public VolumeObserver(Handler handler) {
            super(handler);
        }

        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // This setProgress also reaches onProgressChanged, which writes the same value back to
            // the music stream, leaving the volume unchanged.
            seekBarVol.setProgress(audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    public void updateClock() {
        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat simpledateformat;

        // The pattern uses the default locale: full weekday name, full month name and two-digit
        // day of month.
        simpledateformat = new SimpleDateFormat("EEEE, MMMM dd");
        int hours = new Time(System.currentTimeMillis()).getHours();
        int minutes = new Time(System.currentTimeMillis()).getMinutes();
        String time;
        // Hours are 24-hour local time, so 9:05 in the morning shows as 09:05 and 2:30 in the
        // afternoon as 14:30.
        time = (hours < 10 ? "0" : "") + hours + ":" + (minutes < 10 ? "0" : "") + minutes;
        String date;
        date = simpledateformat.format(calendar.getTime());
        txtDate.setText(date);
        txtTime.setText(time);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both bars share this callback, which fires for programmatic setProgress calls as well as
        // drags, since fromUser is not checked.
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                // As in the handler, there are no times to show until a media player exists.
                if (MusicPlayer.getInstance().getMediaPlayer() == null) {
                    break;
                }
                int duration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
                // Progress 0 leaves both labels as they were, matching the rule in
                // updateRemainingTime.
                if (progress != 0) {
                    txtTimeBegin.setText(MusicActionHelper.formatTime(progress));
                    txtTimeEnd.setText("-" + MusicActionHelper.formatTime(duration - progress));
                }

                break;
            case R.id.sb_vol:
                // Flag 0 changes the music stream without asking the system to show its volume
                // panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                seekBarVol.setProgress(progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {

            case R.id.seek_bar:
                // Seeking happens only when the drag ends. During the drag, only the labels follow
                // the thumb. Without a media player there is nothing to seek.
                if (MusicPlayer.getInstance().getMediaPlayer() != null) {
                    MusicPlayer.getInstance().getMediaPlayer().seekTo(seekBar.getProgress());
                }
                break;

        }

    }

    /**
     * Updates the play/pause button in the UI.
     *
     * @param flag 0 shows a pause icon, any other value shows a play icon.
     */
    public void setIconPlayPause(int flag) {
        if (flag == 0) {
            imgPlaySong.setImageResource(R.drawable.ic_pause_black_12);
        } else {
            imgPlaySong.setImageResource(R.drawable.ic_play_black_12);
        }
    }

    public void setOnListenerLockScreenView(LockScreenListener listener) {
        this.listener = listener;
    }

    /**
     * Host callbacks; onUnlock is called after this view has stopped its timer and unregistered
     * its receiver and observer.
     */
    public interface LockScreenListener {
        public void onUnlock();

        public void onNext();

        public void onPlayPause();

        public void onPrevious();
    }

    @SuppressLint("SetTextI18n")
    public void setUpViewPlaySong() {

        Song12 itemSong = MusicPlayer.getInstance().getCurrentSong();
        // With no current song nothing is updated, so the views keep whatever they showed before.
        if (itemSong == null) {
            return;
        }

        // pauseState 0 shows the pause icon; any other value shows the play icon.
        setIconPlayPause(ServiceMedia12.pauseState);


        txtNameSong.setSelected(true);

        txtNameSong.setText(itemSong.getTitle());
        // Artist and album are joined by a hyphen with no spaces.
        txtArtistSong.setText(itemSong.getArtistSong() + "-" + itemSong.getNameAlbum());
        txtArtistSong.setSelected(true);

        ImageLoader.loadImage(context, itemSong.getArtwork_url(), itemSong.getArtistSong(), imageView, R.drawable.ic_error_song_12);
        // Duration goes first so the bar maximum is in place before progress and remaining time
        // are applied.
        updateDuration();
        updateProgress();
        updateRemainingTime();
    }
}
