/*
 * Serializable song record that is built either from explicit values or by reading a Parcel. It
 * exposes getters for every private field, and setters only for artwork, album name and the choose
 * flag.
 */
package com.galmetro.beauty.music.soundcloud.model;

import android.os.Parcel;

import java.io.Serializable;

public class Song12 implements Serializable{

    private int id;
    private int idAlbum;
    private String artwork_url;
    private String title;
    private String dataSong;
    private String artistSong;
    private int idArtist;
    private String nameAlbum;
    private int duration;
    private boolean choose;
    /**
     * Neither constructor sets this, so it stays null unless assigned directly; since
     * MiniUserEntity is Serializable, it is serialized along with the song.
     */
    public MiniUserEntity user;

    public Song12(int id, int idAlbum, String artwork_url, String title, String artistSong, String dataSong, int idArtist, String nameAlbum,
                  boolean choose , int duration) {
        this.id = id;
        this.idAlbum = idAlbum;
        this.artwork_url = artwork_url;
        this.title = title;
        this.artistSong = artistSong;
        this.dataSong = dataSong;
        this.idArtist = idArtist;
        this.nameAlbum = nameAlbum;
        this.choose = choose;
        this.duration = duration;
    }

    /**
     * Reads the values in a fixed order that must match how the Parcel was written: id, idAlbum,
     * artwork_url, title, dataSong, idArtist, artistSong, nameAlbum. Here dataSong comes before
     * idArtist, unlike the other constructor's argument order. The choose and duration fields are
     * not read, so they stay false and 0.
     */
    public Song12(Parcel in) {
        this.id = in.readInt();
        this.idAlbum = in.readInt();
        this.artwork_url = in.readString();
        this.title = in.readString();
        this.dataSong = in.readString();
        this.idArtist = in.readInt();
        this.artistSong = in.readString();
        this.nameAlbum = in.readString();
    }

    public int getId() {
        return id;
    }

    public int getDuration() {
        return duration;
    }

    public int getIdAlbum() {
        return idAlbum;
    }

    public String getArtwork_url() {
        return artwork_url;
    }

    public void setArtwork_url(String artwork_url) {
        this.artwork_url = artwork_url;
    }

    public String getTitle() {
        return title;
    }

    public String getArtistSong() {
        return artistSong;
    }

    public String getDataSong() {
        return dataSong;
    }

    public int getIdArtist() {
        return idArtist;
    }

    public String getNameAlbum() {
        return nameAlbum;
    }

    public void setNameAlbum(String nameAlbum) {
        this.nameAlbum = nameAlbum;
    }


    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
