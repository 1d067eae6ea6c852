/*
 * An activity entry with its type, tags and creation time, plus an Origin holding the related
 * user, comment and track.
 */
package com.galmetro.beauty.music.soundcloud.model;

public class MyActivityEntity {

    public String tags;

    public Origin origin;

    public String created_at;

    public String type;

    public class Origin {
        public MiniUserEntity miniUser;
        public CommentEntity comment;
        public TrackEntity track;
    }
}
