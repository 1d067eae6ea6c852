/*
 * Chart result holding a list of Track wrappers, each keeping one Song12 under track.
 */
package com.galmetro.beauty.music.soundcloud.model;

import java.util.ArrayList;

public class TopCharts {
    public class Track {
        public Song12 track;
    }
    public ArrayList<Track> collection;

}
