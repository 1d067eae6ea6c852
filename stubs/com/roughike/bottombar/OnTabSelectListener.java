// Stand-in for the BottomBar library (com.roughike.bottombar), written for this project.
package com.roughike.bottombar;

/**
 * Told the id of the tab the user (or setDefaultTab) selected.
 */
public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
