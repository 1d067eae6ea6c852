/*
 * An immutable title row: the text, its size and whether the divider shows, all fixed at
 * construction.
 */
package com.galmetro.beauty.music.model;

/**
 * A title row of the library page. The text size is in pixels, and visible shows the divider.
 */
public class HeaderItem {
    private String title;
    private float textSize;
    private boolean visible;

    public HeaderItem(String title, float textSize, boolean visible) {
        this.title = title;
        this.textSize = textSize;
        this.visible = visible;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A float, so fractional pixel sizes such as 16.5 pass through unchanged.
     */
    public float getTextSize() {
        return textSize;
    }

    public boolean isVisible() {
        return visible;
    }
}
