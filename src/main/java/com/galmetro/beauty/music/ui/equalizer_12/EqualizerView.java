/*
 * Callbacks the equalizer presenter uses to push control levels, preset names, band range and
 * enabled state to the screen.
 */
package com.galmetro.beauty.music.ui.equalizer_12;

import com.galmetro.beauty.music.ui.BaseView;

import java.util.ArrayList;

public interface EqualizerView extends BaseView {
    void updateLevels(int bass, int reverb);

    void showPresetNames(ArrayList<String> presets);

    void showBandRange(short bandMax, short bandMin, short band);

    void disableControls();

    void enableControls();
}
