/*
 * Callback through which the detail presenter delivers a loaded song list to the screen that shows
 * it.
 */
package com.galmetro.beauty.music.ui.detail_12;

import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.BaseView;

import java.util.ArrayList;

public interface DetailView extends BaseView {

  void showSongs(ArrayList<Song12> songs);
}
