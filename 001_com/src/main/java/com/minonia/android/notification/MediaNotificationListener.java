package com.minonia.android.notification;

import android.graphics.Bitmap;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;

/** Media progress and state event listener. */
public interface MediaNotificationListener {

    /**
     * Receives each media state change with the current progress measured against totalLength.
     */
    void onMediaNotificationUpdate(int mediaState, long currentProgress, long totalLength);

    /** Shows the notification of a story once its image has loaded. */
    void showNotification(int notificationId, StoryDescriptionItem storyItem, Bitmap image);

    /** Shows the notification with the given id and image (the flashbacks). */
    void showNotification(int notificationId, Bitmap image);
}
