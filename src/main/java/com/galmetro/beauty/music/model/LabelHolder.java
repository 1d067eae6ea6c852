/*
 * Holds one label string, fixed at construction; there is no setter.
 */
package com.galmetro.beauty.music.model;

public class LabelHolder {
    private String label;

    public LabelHolder(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
