/*
 * Holds a platform Notification.Builder created from the build utilities' context, for build
 * services to configure.
 */
package com.minonia.android.notification.buildservice;

import android.app.Notification;

import com.minonia.android.notification.utils.NotificationBuildUtils;

public class NotificationBuilder
{
    public NotificationBuilder(NotificationBuildUtils buildUtils)
    {
        builder = new Notification.Builder(buildUtils.context);
    }

    public final Notification.Builder builder;
}
