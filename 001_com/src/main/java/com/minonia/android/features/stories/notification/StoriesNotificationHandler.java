package com.minonia.android.features.stories.notification;

/**
 * Contract for posting and removing the stories notification.
 */
public interface StoriesNotificationHandler {

    /**
     * Shows stories notification.
     */
    void showStoriesNotification();

    /**
     * Cancels story notification.
     */
    void cancelStoriesNotification();
}
