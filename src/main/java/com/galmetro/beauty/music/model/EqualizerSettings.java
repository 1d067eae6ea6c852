/*
 * Holds an equalizer's on/off flag, a preset number and five band values as short. The constructor
 * sets only the flag and preset, so each band stays 0 until its setter is called. No range checks
 * are applied to any value.
 */
package com.galmetro.beauty.music.model;

public class EqualizerSettings {
    private boolean enabled = false;
    private int preset = 0;
    private short band1;
    private short band2;
    private short band3;
    private short band4;
    private short band5;

    /**
     * Bands are not taken here; set them afterwards through setBand1 to setBand5.
     */
    public EqualizerSettings(boolean enabled, int preset) {
        this.enabled = enabled;
        this.preset = preset;
    }

    public void setPreset(int preset) {
        this.preset = preset;
    }

    public void setBand1(short band1) {
        this.band1 = band1;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getPreset() {
        return preset;
    }

    public void setBand2(short band2) {
        this.band2 = band2;
    }

    public short getBand1() {
        return band1;
    }

    public void setBand3(short band3) {
        this.band3 = band3;
    }

    public short getBand2() {
        return band2;
    }

    public void setBand4(short band4) {
        this.band4 = band4;
    }

    public short getBand3() {
        return band3;
    }

    public void setBand5(short band5) {
        this.band5 = band5;
    }

    public short getBand4() {
        return band4;
    }

    public short getBand5() {
        return band5;
    }
}
