/*
 * Contract for showing a notification with given text and id, and for clearing it.
 */
package com.garvimex.android.avast.wifiSecurity.notification;

import org.jetbrains.annotations.NotNull;

public interface NotificationHandler {
    void showNotification(@NotNull String contentText, int notificationId);

    void clearNotification();
}
