/*
 * View contract through which the presenter hands over the theme list to display.
 */
package com.galmetro.beauty.music.ui.themes_12;

import com.galmetro.beauty.music.model.MediaItem;
import com.galmetro.beauty.music.ui.BaseView;

import java.util.ArrayList;

public interface ThemeView extends BaseView {

    void showThemes(ArrayList<MediaItem> themes);
}
