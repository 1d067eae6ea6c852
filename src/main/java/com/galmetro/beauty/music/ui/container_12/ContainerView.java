/*
 * Callbacks ContainerPresenter uses to deliver loaded lists to the screen and to start playback.
 * showSongs may receive null after a failed online fetch, and playSong's position indexes into
 * listSong.
 */
package com.galmetro.beauty.music.ui.container_12;

import com.galmetro.beauty.music.model.Album;
import com.galmetro.beauty.music.model.Artist;
import com.galmetro.beauty.music.model.SongGroup;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.BaseView;

import java.util.ArrayList;

public interface ContainerView extends BaseView {
    void showSongs(ArrayList<Song12> songs);

    void playSong(Song12 song, int position, String tag, ArrayList<Song12> listSong);

    void showFolders(ArrayList<SongGroup> folders);

    void showAlbums(ArrayList<Album> albums);

    void showArtists(ArrayList<Artist> artists);
}
