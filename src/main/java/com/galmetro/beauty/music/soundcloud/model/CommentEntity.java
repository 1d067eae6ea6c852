/*
 * Holds one comment: its ids, body and timestamps, plus the commenting user as a nested
 * MiniUserEntity.
 */
package com.galmetro.beauty.music.soundcloud.model;

public class CommentEntity {
    public String id;

    public String created_at;

    public String user_id;

    public String track_id;

    public String timestamp;

    public String body;

    public String uri;

    public MiniUserEntity user;
}
