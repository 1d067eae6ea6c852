/*
 * Builds the fixed list of two themes and pushes it to the attached view, marking the one whose id
 * matches the saved selection.
 */
package com.galmetro.beauty.music.ui.themes_12;

import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.data.MusicLibrary;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.model.MediaItem;
import com.galmetro.beauty.music.ui.BasePresenter;

import java.util.ArrayList;

public class ThemePresenter extends BasePresenter<ThemeView> {

    ThemePresenter(MusicLibrary musicLibrary) {
        super(musicLibrary);
    }

    void loadThemes() {
        // getView() must return an attached view, so attachView has to come first.
        getView().showThemes(buildThemeList());
    }

    public ArrayList<MediaItem> buildThemeList() {
        ArrayList<MediaItem> themes = new ArrayList<>();

        // With nothing stored, the default id is used, so a fresh install marks Default as
        // selected.
        String idThemeSelect = PlaylistStore.getInstance(App.getAppContext()).preferences.getString("KEY_THEME_SELECT", "theme_default_12");
        // The last argument is true only when the saved id matches. If "theme_black_12" is stored,
        // Default is false and Black is true; with an unknown id, neither is selected.
        themes.add(new MediaItem("theme_default_12", "", "Default", "theme_default", "Free", 4.9f, "9232", "com.galmetro.beauty.music.default", false, "theme_default_12".equals(idThemeSelect)));
        themes.add(new MediaItem("theme_black_12", "", "Black", "theme_black", "Free", 4.5f, "5021", "com.galmetro.beauty.music.black", false, "theme_black_12".equals(idThemeSelect)));

        return themes;
    }
}
