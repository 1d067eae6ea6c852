/*
 * Holds a secret token string together with its kind and related URIs.
 */
package com.galmetro.beauty.music.soundcloud.model;

public class SecretToken {
    public String kind;

    public String resource_uri;

    public String token;

    public String uri;
}
