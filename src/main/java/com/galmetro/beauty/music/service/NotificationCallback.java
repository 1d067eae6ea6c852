/*
 * Contract through which the controller hands its notification back for posting and asks the host
 * to refresh its playback state.
 */
package com.galmetro.beauty.music.service;

import android.app.Notification;

public interface NotificationCallback {

    void updateNotification(Notification notification, int id);

    void refreshPlayback();
}
