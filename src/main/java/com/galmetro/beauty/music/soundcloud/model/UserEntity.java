/*
 * Adds the profile fields and counters to those of MiniUserEntity, as public fields named after
 * the JSON keys that Gson fills.
 */
package com.galmetro.beauty.music.soundcloud.model;

/**
 * A full SoundCloud user: the mini user's fields plus the profile and its counters.
 */
public class UserEntity extends MiniUserEntity {
    public String full_name;

    public String city;

    public String country;

    public String description;

    /**
     * The counters are long, so large counts do not overflow.
     */
    public long track_count;

    public long followers_count;

    public long followings_count;
}
