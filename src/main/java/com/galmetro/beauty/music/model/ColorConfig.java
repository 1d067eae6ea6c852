/*
 * Holds one theme's named colour strings and nothing else. Gson fills the private fields from the
 * matching JSON keys, because the class has no constructor taking values and no setters, so the
 * keys must match the field names exactly. A key missing from the JSON leaves its getter returning
 * null, and that null would then reach Color.parseColor.
 */
package com.galmetro.beauty.music.model;

/**
 * The colours of one theme, read by Gson from assets/themes/&lt;themeName&gt;/music_theme.json. Each
 * colour is a string for Color.parseColor, such as "#FF2D55".
 */
public class ColorConfig {
    private String themeName;
    private String primaryColor;
    private String accentColor;
    private String textColor;
    private String surfaceColor;
    private String strokeColor;
    private String iconColor;
    private String hintColor;

    /**
     * The theme's name as written in the JSON, which need not match the folder the file was read
     * from.
     */
    public String getThemeName() {
        return themeName;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getAccentColor() {
        return accentColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getSurfaceColor() {
        return surfaceColor;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public String getIconColor() {
        return iconColor;
    }

    public String getHintColor() {
        return hintColor;
    }
}
