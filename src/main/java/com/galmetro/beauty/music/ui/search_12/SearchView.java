/*
 * Lists the callbacks SearchPresenter uses to hand results to the screen; SearchFragment
 * implements them.
 */
package com.galmetro.beauty.music.ui.search_12;

import com.galmetro.beauty.music.model.Album;
import com.galmetro.beauty.music.model.Artist;
import com.galmetro.beauty.music.model.RecentEntry;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.BaseView;

import java.util.ArrayList;

public interface SearchView extends BaseView {

    /**
     * In library mode this is followed by showAlbums and showArtists for the same query.
     */
    void showSongs(ArrayList<Song12> songs);

    void showRecent(ArrayList<RecentEntry> entries);

    void showAlbums(ArrayList<Album> albums);

    void showArtists(ArrayList<Artist> artists);
}
