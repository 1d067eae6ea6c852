/*
 * Callback through which the presenter gives the library screen its rows and the songs used for
 * playback.
 */
package com.galmetro.beauty.music.ui.library_12;

import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.BaseView;

import java.util.ArrayList;

public interface LibraryView extends BaseView {
    void showLibrary(ArrayList<Object> items, ArrayList<Song12> songs);
}
