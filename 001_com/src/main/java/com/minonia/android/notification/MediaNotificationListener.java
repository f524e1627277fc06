package com.minonia.android.notification;

/** Media progress and state event listener. */
public interface MediaNotificationListener {

    /**
     * Receives each media state change with the current progress measured against totalLength.
     */
    void onMediaNotificationUpdate(int mediaState, long currentProgress, long totalLength);
}
