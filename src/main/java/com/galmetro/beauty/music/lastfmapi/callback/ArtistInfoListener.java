/*
 * Callback that receives parsed artist details, or a failure signal with no details.
 */
package com.galmetro.beauty.music.lastfmapi.callback;

import com.galmetro.beauty.music.lastfmapi.model.ArtistDetail;

public interface ArtistInfoListener {
    void onArtistInfo(ArtistDetail artistDetail);
    void onFailure();
}
