/*
 * Collects channel settings and turns them into an AndroidNotificationChannel. The channel id is
 * fixed at construction from a format string resource and the notification id. Callers such as
 * DefaultNotificationBuildService may change the name, description, importance and badge flag
 * before build. build creates the platform channel and applies a fixed profile: no lights or
 * vibration, no do-not-disturb bypass, public lockscreen visibility and the default notification
 * sound.
 */
package com.minonia.android.notification.buildservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.provider.Settings;

import com.garvimex.android.R;
import com.minonia.android.notification.channel.AndroidNotificationChannel;
import com.minonia.android.notification.utils.NotificationChannelBuildUtils;

public class NotificationChannelBuilder
{
    public final String channelId;
    public String name = "DefaultNotificationChannel";
    /**
     * Null unless a caller sets it; build passes it to setDescription as it is.
     */
    public String description;
    public int importance = NotificationManager.IMPORTANCE_LOW;
    public final Uri sound = Settings.System.DEFAULT_NOTIFICATION_URI;
    public boolean showBadge = true;
    public final AudioAttributes audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;

    public final NotificationChannelBuildUtils utils;

    public NotificationChannelBuilder(int notificationId, NotificationChannelBuildUtils utils, Resources resources)
    {
        this.utils = utils;
        // AndroidNotificationChannelGroup.findChannel matches channels by parsing the third
        // underscore-separated part of the id, so it can find this channel only if the formatted
        // id puts the number there.
        this.channelId = resources.getString(R.string.notification_channel_prefix, notificationId);
    }

    public final AndroidNotificationChannel build()
    {
        // Name and importance go into the platform constructor; every other setting is applied to
        // the created channel below.
        AndroidNotificationChannel channel = new AndroidNotificationChannel(channelId, name, importance);

        // Configure application standard channel behaviour
        NotificationChannel androidChannel = channel.channel;
        androidChannel.setDescription(description);
        androidChannel.enableLights(false);
        androidChannel.setLightColor(Color.TRANSPARENT);
        androidChannel.enableVibration(false);
        androidChannel.setVibrationPattern(null);
        androidChannel.setBypassDnd(false);
        androidChannel.setSound(sound, audioAttributes);
        androidChannel.setShowBadge(showBadge);
        androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        return channel;
    }
}
