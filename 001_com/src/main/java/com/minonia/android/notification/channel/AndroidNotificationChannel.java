/*
 * Adapts android.app.NotificationChannel to the app's NotificationChannel interface. It either
 * creates a new platform channel or wraps an existing one, and each setter forwards straight to
 * that object. Blocked state is not stored separately; it is read from and written to the
 * channel's importance. getHashId computes its key from the channel id on each call, using
 * NotificationChannelUtils.
 */
package com.minonia.android.notification.channel;

import android.media.AudioAttributes;
import android.net.Uri;

import com.minonia.android.notification.utils.NotificationChannelUtils;

public class AndroidNotificationChannel implements NotificationChannel
{
    public final android.app.NotificationChannel channel;

    public AndroidNotificationChannel(String channelId, CharSequence name, int importance)
    {
        channel = new android.app.NotificationChannel(channelId, name, importance);
    }

    /**
     * AndroidNotificationChannelGroup uses this constructor to wrap channels already registered
     * with the system manager.
     */
    public AndroidNotificationChannel(android.app.NotificationChannel channel)
    {
        this.channel = channel;
    }

    @Override
    public void setDescription(String description)
    {
        channel.setDescription(description);
    }

    @Override
    public void setLights(boolean enableLights)
    {
        channel.enableLights(enableLights);
    }

    @Override
    public void setShowBadge(boolean enableBadge)
    {
        channel.setShowBadge(enableBadge);
    }

    @Override
    public void setSound(Uri sound, AudioAttributes audioAttributes)
    {
        channel.setSound(sound, audioAttributes);
    }

    @Override
    public void setVibrationEnabled(boolean enableVibration)
    {
        channel.enableVibration(enableVibration);
    }

    @Override
    public void setVibrationPattern(long[] vibrationPattern)
    {
        channel.setVibrationPattern(vibrationPattern);
    }

    @Override
    public void setBypassDnd(boolean bypassDnd)
    {
        channel.setBypassDnd(bypassDnd);
    }

    @Override
    public void setLockscreenVisibility(int lockScreenVisibility)
    {
        channel.setLockscreenVisibility(lockScreenVisibility);
    }

    @Override
    public void setImportance(int importance)
    {
        channel.setImportance(importance);
    }

    @Override
    public String getId()
    {
        return channel.getId();
    }

    /**
     * Blocked as the platform tells it: importance none.
     */
    @Override
    public boolean isBlocked()
    {
        return channel.getImportance() == android.app.NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * As AppNotificationChannel: blocking sets importance none, unblocking low.
     */
    @Override
    public void setBlocked(boolean isBlocked)
    {
        // Unblocking does not restore an earlier importance: for example, a channel at high
        // importance that is blocked and then unblocked ends at low.
        channel.setImportance(isBlocked ? android.app.NotificationManager.IMPORTANCE_NONE
                : android.app.NotificationManager.IMPORTANCE_LOW);
    }

    @Override
    public Object getChannel()
    {
        return channel;
    }

    @Override
    public int getHashId()
    {
        // Depends only on the channel id, so it changes only if the wrapped channel's id does.
        return NotificationChannelUtils.getChannelHashId(channel.getId());
    }
}
