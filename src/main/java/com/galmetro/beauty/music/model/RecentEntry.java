/*
 * Holds one key, which RecentEntryStore compares to remove a duplicate entry.
 */
package com.galmetro.beauty.music.model;

public class RecentEntry {
    private String key;

    public RecentEntry(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
