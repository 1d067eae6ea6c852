/*
 * Callbacks that MainPresenter makes into MainActivity: opening a detail screen, applying a loaded
 * theme, starting playback of a chosen song and recording search text.
 */
package com.galmetro.beauty.music.ui.main_12;

import android.os.Bundle;

import com.galmetro.beauty.music.model.ColorConfig;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.BaseView;

import java.util.ArrayList;

public interface MainView extends BaseView {
  void openDetail(Bundle args);

  void onThemeChanged(ColorConfig colorConfig);

  void onSongChanged(boolean isChangePlaylist, Song12 song, ArrayList<Song12> songs);

  void onSearchClick();
}
