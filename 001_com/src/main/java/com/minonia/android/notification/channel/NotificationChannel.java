package com.minonia.android.notification.channel;

import android.media.AudioAttributes;
import android.net.Uri;

/**
 * Lets channel wrappers be passed around without the platform class: AppNotificationChannel keeps
 * the app's own state, AndroidNotificationChannel wraps android.app.NotificationChannel.
 */
public interface NotificationChannel
{
    void setDescription(String description);

    void setLights(boolean enableLights);

    void setShowBadge(boolean enableBadge);

    void setSound(Uri sound, AudioAttributes audioAttributes);

    void setVibrationEnabled(boolean enableVibration);

    void setVibrationPattern(long[] vibrationPattern);

    void setBypassDnd(boolean bypassDnd);

    void setLockscreenVisibility(int lockScreenVisibility);

    void setImportance(int importance);

    String getId();

    boolean isBlocked();

    void setBlocked(boolean isBlocked);

    Object getChannel();

    /** The key of the channel in a channel group and in the stored list of blocked channels. */
    int getHashId();
}
