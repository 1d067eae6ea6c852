// Stand-in for the sticky-headers library (org.zakariya.stickyheaders), written for this project.
package org.zakariya.stickyheaders;

import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list layout for a SectioningAdapter. In this stand-in the headers scroll with the
 * list (they do not stick at the top).
 */
public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public StickyHeaderLayoutManager() {
        super(null); // LinearLayoutManager does not use the context
    }
}
