/*
 * Extends UserEntity with account-only fields, and Gson maps the JSON key primary_email_confirmed
 * onto isEmailConfirmed.
 */
package com.galmetro.beauty.music.soundcloud.model;

import com.google.gson.annotations.SerializedName;

public class MeEntity extends UserEntity {
	public String plan;

	public long private_tracks_count;

	public long private_playlists_count;

	@SerializedName("primary_email_confirmed")
	public boolean isEmailConfirmed;
}
