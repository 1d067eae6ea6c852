package com.galmetro.beauty.music;

import android.content.ContentResolver;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import mediastore.MediaStoreProvider;

/**
 * The device under Robolectric: a media store holding the songs of stubs/mediastore/songs.json,
 * each of them playable by MediaPlayer.
 */
public final class TestDevice {

    private TestDevice() {
    }

    /**
     * Registers the media-store stand-in for the authority "media", fills it from the data file,
     * and registers every song's path (with its duration) with Robolectric's MediaPlayer.
     */
    public static void install() throws IOException {
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(info);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        MediaStoreProvider.fill(resolver, new File(MediaStoreProvider.DATA_FILE));
        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION}, null, null, null);
        while (cursor.moveToNext()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cursor.getString(0)),
                    new ShadowMediaPlayer.MediaInfo(cursor.getInt(1), 0));
        }
        cursor.close();
    }

    /**
     * Runs RxJava's io and main-thread work in the calling thread, so results are there at once.
     */
    public static void runRxInline() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }
}
