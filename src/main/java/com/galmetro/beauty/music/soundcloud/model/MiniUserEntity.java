/*
 * Compact user record of string fields; because it implements Serializable, Song12, which is also
 * Serializable, can carry one in its user field.
 */
package com.galmetro.beauty.music.soundcloud.model;

import java.io.Serializable;

public class MiniUserEntity implements Serializable{

    public String id;

    public String kind;

    public String permalink_url;

    public String uri;

    public String username;

    public String avatar_url;

    public String permalink;

    public String last_modified;
}
