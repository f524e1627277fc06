/*
 * Wraps the NotificationManager that injection supplies, so WipeService can receive it as a single
 * injectable delegate.
 */
package com.minonia.android.features.logout;

import com.minonia.android.notification.NotificationManager;

import javax.inject.Inject;

public class WipeServiceDelegate {

    /**
     * Set once by the constructor. The class holds no other state.
     */
    public final NotificationManager notificationManager;

    @Inject
    public WipeServiceDelegate(final NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }
}
