package com.mivilin.rescuesdk.api;

/**
 * Called each time the SDK shows its permission notification, after the defaults are set, so
 * the app can change it.
 */
public interface NotificationCustomizer {

    void onCreateNotification(CustomizedNotificationBuilder builder);
}
