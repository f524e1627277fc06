/*
 * Finds the system-registered notification channel that belongs to a notification id. findChannel
 * first wraps every channel the platform manager reports, then parses the third
 * underscore-separated part of each channel id as a notification id. It returns the first channel
 * whose parsed id matches, or null.
 */
package com.minonia.android.notification.channel;

import android.app.NotificationManager;

import androidx.annotation.RestrictTo;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.notification.utils.NotificationChannelUtils;
import com.minonia.android.util.Log;

import java.util.ArrayList;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AndroidNotificationChannelGroup
{
    public final NotificationManager manager;

    public AndroidNotificationChannelGroup(NotificationManager manager)
    {
        this.manager = manager;
    }

    public final NotificationChannel findChannel(int notificationId)
    {
        // Every channel is wrapped before the search starts, so the whole list is built even when
        // the first channel matches.
        ArrayList<NotificationChannel> notifyChannels = new ArrayList<>();

        for (android.app.NotificationChannel channel : manager.getNotificationChannels())
        {
            notifyChannels.add(new AndroidNotificationChannel(channel));
        }

        for (NotificationChannel channel : notifyChannels)
        {
            // The notification id is the third "_"-separated part of the channel id
            int notifyId = 0;
            String[] idParts = ((AndroidNotificationChannel) channel).channel.getId().split("_");
            // Ids with fewer than three parts keep notifyId at 0.
            if (2 < idParts.length)
            {
                try
                {
                    notifyId = Integer.parseInt(idParts[2]);
                }
                catch (NumberFormatException e)
                {
                    // A part that cannot be parsed is logged and also leaves notifyId at 0.
                    Log log = NotificationChannelUtils.log;
                    ((LogImpl) log).error("NotificationChannelUtils", "getAppNotifyChannelId() NumberFormatException %s", e,
                            new Object[0]);
                }
            }
            // Because failures leave 0, a request for id 0 matches the first channel without a
            // numeric third part. For example, "a_b_7" matches 7, while "a_b" and "a_b_x" match 0.
            if (notifyId == notificationId)
            {
                return channel;
            }
        }
        // Null when no channel matches, including when the manager reports no channels.
        return null;
    }
}
