/*
 * Lets the presenter pass loaded songs to the screen without depending on the fragment class.
 */
package com.galmetro.beauty.music.ui.playlist_12.newplaylist;

import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.BaseView;

import java.util.ArrayList;

public interface NewPlaylistView extends BaseView {
    void showSongs(ArrayList<Song12> songs);
}
