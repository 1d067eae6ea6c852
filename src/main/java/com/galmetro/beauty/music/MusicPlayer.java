package com.galmetro.beauty.music;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.galmetro.beauty.music.soundcloud.model.Song12;

import java.io.IOException;

/**
 * One shared player. Play state goes from idle (-1) to playing (0), between playing and paused
 * (1), then back to idle through stop. Calls made in any other state are ignored.
 */
public class MusicPlayer implements MediaPlayer.OnCompletionListener {
    private CompletionListener completionListener;
    private PreparedListener preparedListener;

    public static MusicPlayer instance;
    private Song12 currentSong;
    private MediaPlayer mediaPlayer;

    private MusicPlayer() {

    }

    public static MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    public void setPreparedListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * A new MediaPlayer is built on every call, but playState is not reset here. The prepared
     * callback starts playback only if the state is already idle, so stop() must come first when
     * switching songs. A player left from an earlier call that never started (still preparing,
     * or its data source failed) is released here.
     */
    public void play(Song12 song) {
        try {
            currentSong = song;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            // Songs with a user stream from SoundCloud by id; all others play from their own data
            // path.
            if (song.user != null) {
                mediaPlayer.setDataSource("http://api.soundcloud.com/tracks/" + song.getId() + "/stream" + "?client_id=" + "YOUR_SOUNDCLOUD_CLIENT_ID");
            } else {
                mediaPlayer.setDataSource(song.getDataSong());
            }

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // A player replaced by a later play() before it was prepared starts nothing.
                    if (mp != mediaPlayer) {
                        return;
                    }
                    start();
                    if (preparedListener != null) {
                        preparedListener.onSongPrepared();
                    }
                }
            });
        } catch (IOException e) {
            // Only logged. currentSong has already been set to the new song.
            e.printStackTrace();
        }

    }

    public Song12 getCurrentSong() {
        return currentSong;
    }

    // -1 idle, 0 playing, 1 paused
    private int playState = -1;

    public void start() {
        if (playState == -1) {
            // The completion callback is attached only when playback really starts.
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.start();
            playState = 0;
        }
    }

    public void pause() {
        if (playState == 0) {
            mediaPlayer.pause();
            playState = 1;
        }
    }

    public void resume() {
        if (playState == 1) {
            mediaPlayer.start();
            playState = 0;
        }
    }

    public void stop() {
        if (playState == 0 || playState == 1) {
            mediaPlayer.stop();
            // Once released, the player cannot be reused, so the field is cleared and play()
            // creates a new one.
            mediaPlayer.release();
            mediaPlayer = null;
            playState = -1;
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public int getPlayState() {
        return playState;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        completionListener.onCompleted();
    }

    public interface CompletionListener {
        void onCompleted();
    }

    public interface PreparedListener {
        void onSongPrepared();
    }
}
