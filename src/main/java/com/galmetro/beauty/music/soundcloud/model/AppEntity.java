/*
 * Holds string fields describing an app: its ids, name, creator and links.
 */
package com.galmetro.beauty.music.soundcloud.model;

public class AppEntity {
    public String creator;

    public String id;

    public String kind;

    public String name;

    public String permalink_url;

    public String uri;

    public String external_url;
}
