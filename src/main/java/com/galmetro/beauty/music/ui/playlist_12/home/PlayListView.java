/*
 * Contract through which the presenter hands a loaded playlist list back to its screen.
 */
package com.galmetro.beauty.music.ui.playlist_12.home;

import com.galmetro.beauty.music.model.Playlist;
import com.galmetro.beauty.music.ui.BaseView;

import java.util.ArrayList;

public interface PlayListView extends BaseView {

    void showPlaylists(ArrayList<Playlist> playlists);
}
