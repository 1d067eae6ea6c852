/*
 * Keeps static references to the running application and its context, both set in onCreate, and
 * holds a MusicLibrary that stays null until setAppComponent is called.
 */
package com.galmetro.beauty.music;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.galmetro.beauty.music.data.MusicLibrary;

public class App extends MultiDexApplication {

    public static Context appContext;

    public static App getInstance() {
        return instance;
    }

    private static App instance;

    public static Context getAppContext() {
        return appContext;
    }

    public void setAppComponent(MusicLibrary appComponent) {
        this.appComponent = appComponent;
    }

    public MusicLibrary getAppComponent() {
        return appComponent;
    }

    private MusicLibrary appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static getters return null if they are read before this runs.
        appContext = this;
        instance = this;
    }
}
