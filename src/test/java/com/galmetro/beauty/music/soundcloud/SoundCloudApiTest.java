/*
 * Checks SoundCloudApi's chart and track-search calls against a local HTTP server fed from a data
 * file. Each query is built with TrackEntity.Filter and read with blockingGet. setUp starts the
 * server only on the first test, sets BASE_URL_PROPERTY to its address and then builds a fresh
 * SoundCloudApi, so every test's client is built after the property already points at the local
 * server.
 */
package com.galmetro.beauty.music.soundcloud;

import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.soundcloud.model.TopCharts;
import com.galmetro.beauty.music.soundcloud.model.TrackEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import soundcloudserver.SoundCloudServer;

import static org.junit.Assert.assertEquals;

/**
 * SoundCloudApi against the stand-in server (stubs/soundcloudserver/tracks.json).
 */
@RunWith(RobolectricTestRunner.class)
public class SoundCloudApiTest {
    /**
     * Static so the server started by the first test is reused: JUnit makes a new instance for
     * each test method, and null means no server has been started yet.
     */
    private static String baseUrl;
    private SoundCloudApi api;

    @Before
    public void setUp() throws Exception {
        if (baseUrl == null) {
            baseUrl = SoundCloudServer.start(SoundCloudServer.DATA_FILE);
        }
        System.setProperty(SoundCloudApi.BASE_URL_PROPERTY, baseUrl);
        api = new SoundCloudApi.Builder(RuntimeEnvironment.getApplication(), "YOUR_SOUNDCLOUD_CLIENT_ID")
                .setHost("api-v2.soundcloud.com").build();
    }

    @Test
    public void chartsByKindAndGenre() {
        TopCharts rock = api.fetchTopCharts(TrackEntity.Filter.start().byKind("top").byGenres("rock")
                .limit(50).offset(0).createOptions()).blockingGet();
        assertEquals(2, rock.collection.size());
        assertEquals("Broken Amplifier", rock.collection.get(0).track.getTitle());
        assertEquals("the_gravel_road", rock.collection.get(1).track.user.username);

        // Offset 4 with limit 5 returns only four entries, the first with id 1009, so the paging
        // values shape the reply.
        TopCharts trending = api.fetchTopCharts(TrackEntity.Filter.start().byKind("trending").byGenres("all-music")
                .limit(5).offset(4).createOptions()).blockingGet();
        assertEquals(4, trending.collection.size());
        assertEquals(1009, trending.collection.get(0).track.getId());
    }

    @Test
    public void tracksByNameAndGenre() {
        ArrayList<Song12> found = api.getListSong(TrackEntity.Filter.start().byName("paper hearts")
                .limit(50).offset(0).createOptions()).blockingGet();
        assertEquals(1, found.size());
        assertEquals("https://soundcloud.com/ella_ray", found.get(0).user.permalink_url);
        assertEquals("https://img.soundcloud.example/artworks-1012-large.jpg", found.get(0).getArtwork_url());

        assertEquals(3, api.getListSong(TrackEntity.Filter.start().byGenres("pop").limit(50).offset(0)
                .createOptions()).blockingGet().size());
        // A genre with no tracks gives an empty list rather than null, since size() is called on
        // the result directly.
        assertEquals(0, api.getListSong(TrackEntity.Filter.start().byGenres("polka").limit(50).offset(0)
                .createOptions()).blockingGet().size());
    }
}
