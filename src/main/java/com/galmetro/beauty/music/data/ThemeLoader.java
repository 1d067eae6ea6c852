package com.galmetro.beauty.music.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.model.ColorConfig;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeLoader {
    private static final String SELECTED_THEME_KEY = "KEY_THEME_SELECT";

    /**
     * With no saved selection, theme_default_12 is used. The name selects the asset folder
     * themes/<name>/music_theme.json. Returns null when that asset cannot be read or holds no
     * JSON object.
     */
    public static ColorConfig loadSelectedTheme(Context context) {
        try {
            SharedPreferences pref = PlaylistStore.getInstance(context).getPreferences();
            String selectedThemeName = pref.getString(SELECTED_THEME_KEY, "theme_default_12");
            String json = readThemeJson(context, selectedThemeName);
            // A theme folder that is missing gives no JSON to parse.
            if (json == null) {
                return null;
            }
            // Parsing with JSONObject first means malformed JSON ends in the caught JSONException
            // before Gson sees it.
            JSONObject jsonObject = new JSONObject(json);
            return new Gson().fromJson(jsonObject.toString(), ColorConfig.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String readThemeJson(Context context, String name) {
        try (InputStream is = context.getAssets().open("themes/" + name + "/music_theme.json")) {

            // The whole asset is read into one buffer sized by available() and decoded as UTF-8.
            // Any IOException, including a missing theme folder, gives null, and the stream is
            // closed on that path too.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
