/*
 * Browse screen contract: showSongs receives loaded songs, or null when the fetch fails.
 */
package com.galmetro.beauty.music.ui.browser_12;

import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.BaseView;

import java.util.ArrayList;

public interface BrowseView extends BaseView {
    void showSongs(ArrayList<Song12> songs);
}
