/*
 * Web profile record whose private fields have no accessors here, so only reflective code reaches
 * them.
 */
package com.galmetro.beauty.music.soundcloud.model;

public class WebProfileEntity {

    private String service;

    private String title;

    private String url;

    private String id;

    private String created_at;

    private String username;

    private String kind;
}
