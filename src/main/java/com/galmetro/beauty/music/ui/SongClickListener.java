package com.galmetro.beauty.music.ui;

import com.galmetro.beauty.music.soundcloud.model.Song12;

/**
 * This interface is used mapping the song item clicked for the basis
 */
public interface SongClickListener {
    /**
     * @param song     the clicked song
     * @param position the position of the clicked song
     */
    void onSongClick(Song12 song, int position);
}
