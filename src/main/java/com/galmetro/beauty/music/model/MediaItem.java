/*
 * Holds one track's title, artist, album, art, link, lyrics, rating, genre and downloaded and
 * favorite flags. All are set once through the constructor, with no setters to change them.
 * Reading is limited to the getters present.
 */
package com.galmetro.beauty.music.model;

public class MediaItem {
    private String title;

    private String album;
    private String url;

    private String artist;
    private String albumArt;
    private String lyrics;
    private float rating;
    private String genre;
    private boolean downloaded;
    private boolean favorite;

    /**
     * Argument order differs from field order: artist comes second, album third, and url after
     * albumArt, so swapped strings are not caught by the compiler.
     */
    public MediaItem(String title, String artist, String album, String albumArt, String url, float rating, String genre, String lyrics, boolean downloaded, boolean favorite) {
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.albumArt = albumArt;
        this.url = url;
        this.rating = rating;
        this.genre = genre;
        this.lyrics = lyrics;
        this.downloaded = downloaded;
        this.favorite = favorite;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public float getRating() {
        return rating;
    }

    public String getGenre() {
        return genre;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbum() {
        return album;
    }
}
