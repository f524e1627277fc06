/*
 * Pairs the channel utilities with a channel group over the system notification manager. The group
 * is built once in the constructor and uses that manager for every channel lookup.
 */
package com.minonia.android.notification.channel;

import android.app.NotificationManager;

import androidx.annotation.RestrictTo;

import com.minonia.android.notification.utils.NotificationChannelUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class NotificationChannelManager
{
    public final AndroidNotificationChannelGroup channelGroup;
    public final NotificationChannelUtils utils;

    public NotificationChannelManager(NotificationManager systemNotificationManager,
             NotificationChannelUtils utils)
    {
        this.utils = utils;
        this.channelGroup = new AndroidNotificationChannelGroup(systemNotificationManager);
    }

}
