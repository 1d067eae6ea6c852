/*
 * Bridges the equalizer screen and the shared audio effects held statically on
 * NotificationController, mapping between the effects' ranges and the screen's 0..19 control
 * scale. restoreState reads saved JSON band settings plus bass and reverb values, enables the
 * equalizer and pushes levels, enabled state and band range to the view. Setters write straight to
 * the effects and keep the values in fields, and saveState later persists those fields under the
 * same keys restoreState reads. Every effect may be null, so each access is guarded.
 */
package com.galmetro.beauty.music.ui.equalizer_12;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.data.MusicLibrary;
import com.galmetro.beauty.music.model.EqualizerSettings;
import com.galmetro.beauty.music.service.NotificationController;
import com.galmetro.beauty.music.ui.BasePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;

class EqualizerPresenter extends BasePresenter<EqualizerView> {

    /**
     * Effect-scale bass strength (0..1000), kept even when no effect exists so saveState can store
     * it.
     */
    private int bassStrength;
    /**
     * Effect-scale reverb preset index (0..6), not the control position.
     */
    private int presetNumber;
    /**
     * Control-scale (0..19) reverb position last shown or set.
     */
    private int presetProgress = 0;
    /**
     * Band settings object; restoreState is the only method here that assigns it, so setBandLevel
     * needs it to have run with saved JSON present first.
     */
    EqualizerSettings preset;

    EqualizerPresenter(MusicLibrary dataManager) {
        super(dataManager);
    }

    // Scales bass strength (0..1000) and reverb preset (0..6) to the 0..19 control range
    private void updateView(int bass, int reverb) {
        int bassProgress = 0;
        // Both -1 is what restoreState passes when nothing was stored, so live effect values are
        // read instead.
        if (bass == -1 && reverb == -1) {
            if (NotificationController.bassBoost != null) {
                try {
                    // Integer division truncates: strength 1000 gives 19, 500 gives 9500/1000 = 9.
                    bassProgress = (NotificationController.bassBoost.getRoundedStrength() * 19) / 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (NotificationController.presetReverb != null) {
                try {
                    // Preset 6 gives 19, preset 3 gives 57/6 = 9.
                    presetProgress = (NotificationController.presetReverb.getPreset() * 19) / 6;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Reached if only one value is -1 too: bass -1 gives -19/1000 = 0, reverb -1 gives
            // -19/6 = -3.
            bassProgress = (bass * 19) / 1000;
            presetProgress = (reverb * 19) / 6;
        }

        getView().updateLevels(bassProgress, presetProgress);
    }

    void setBassStrength(int progress) {
        // Maps the 0..19 control range back to a strength of 0..1000
        bassStrength = (short) (52.63158F * progress);
        if (NotificationController.bassBoost != null) {
            NotificationController.bassBoost.setStrength((short) bassStrength);
        }
    }

    /**
     * Band indexes 0..4 go to band1..band5; any other index is ignored. Only the stored settings
     * change here, not the effect.
     */
    public void setBandLevel(short band, short level) {
        switch (band) {
            case 0:
                preset.setBand1(level);
                break;
            case 1:
                preset.setBand2(level);
                break;
            case 2:
                preset.setBand3(level);
                break;
            case 3:
                preset.setBand4(level);
                break;
            case 4:
                preset.setBand5(level);
                break;
            default:
                break;
        }
    }

    void setReverbPreset(int position) {
        // Truncating inverse of the 0..6 to 0..19 mapping: position 19 gives 114/19 = 6, position
        // 10 gives 60/19 = 3.
        presetNumber = (short) (6 * position / 19);
        try {
            if (NotificationController.presetReverb != null) {
                NotificationController.presetReverb.setPreset((short) presetNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The raw control position is stored, so it can differ from the round trip through the
        // preset number.
        presetProgress = position;
    }

    /**
     * Without an equalizer it returns before touching the view or any stored value.
     */
    void restoreState() {
        if (NotificationController.equalizer != null) {
            NotificationController.equalizer.setEnabled(true);
        } else {
            return;
        }
        SharedPreferences pref = App.getAppContext().getSharedPreferences("name_share_equalizer", Context.MODE_PRIVATE);
        String jsonText = pref.getString("key_equalizer", "");
        // -1 defaults mean "never saved" and make updateView read the live effects.
        bassStrength = PlaylistStore.getInstance(App.getAppContext()).preferences.getInt("KEY_BASS", -1);
        presetNumber = PlaylistStore.getInstance(App.getAppContext()).preferences.getInt("KEY_3D", -1);

        updateView(bassStrength, presetNumber);

        // An empty string means no settings were saved; preset then keeps its previous value and
        // no band range or enabled state is shown.
        if (!jsonText.equals("")) {
            Type type = new TypeToken<EqualizerSettings>() {
            }.getType();
            preset = new Gson().fromJson(jsonText, type);
            // The saved preset number is applied to the equalizer before the range is read.
            NotificationController.equalizer.usePreset((short) preset.getPreset());

            short minLevel = NotificationController.equalizer.getBandLevelRange()[0];
            short maxLevel = NotificationController.equalizer.getBandLevelRange()[1];
            short rangeLevel = NotificationController.equalizer.getBandLevelRange()[0];

            if (!preset.isEnabled()) {
                getView().disableControls();
            } else {
                getView().enableControls();
            }

            getView().showBandRange(maxLevel, minLevel, rangeLevel);
        }
    }

    public void loadPresetNames() {
        try {
            ArrayList<String> presetNames = new ArrayList<>();
            if (NotificationController.equalizer == null) {
                return;
            }
            // Names are added in index order, so list position equals preset number.
            for (short i = 0; i < NotificationController.equalizer.getNumberOfPresets(); ++i)
                presetNames.add(NotificationController.equalizer.getPresetName(i));

            getView().showPresetNames(presetNames);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is written while preset is null, so bass and reverb values are persisted only
     * together with band settings.
     */
    public void saveState() {
        if (preset != null) {
            SharedPreferences pref = App.getAppContext().getSharedPreferences("name_share_equalizer", Context.MODE_PRIVATE);
            pref.edit().putString("key_equalizer", new Gson().toJson(preset)).apply();
            PlaylistStore.getInstance(App.getAppContext()).preferences.edit().putInt("KEY_BASS", bassStrength).apply();
            PlaylistStore.getInstance(App.getAppContext()).preferences.edit().putInt("KEY_3D", presetNumber).apply();
        }
    }
}
