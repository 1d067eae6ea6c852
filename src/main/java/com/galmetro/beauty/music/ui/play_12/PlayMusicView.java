/*
 * Declares the two calls the player presenter makes on its screen, both on the main thread:
 * showing lyrics and refreshing progress.
 */
package com.galmetro.beauty.music.ui.play_12;

import com.galmetro.beauty.music.ui.BaseView;

public interface PlayMusicView extends BaseView {

    /**
     * A null or empty text means the song has no lyrics.
     */
    void showLyrics(String lyrics);

    /**
     * Called on the main thread about once a second while the player is open.
     */
    void refreshProgress();
}
