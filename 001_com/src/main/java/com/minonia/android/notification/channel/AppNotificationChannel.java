/*
 * Keeps a notification channel's id and importance in plain fields. The description, lights,
 * badge, sound, vibration, do-not-disturb, lock-screen and importance setters all do nothing. The
 * blocked state is derived from importance: blocking writes 0 and unblocking writes 2, so
 * isBlocked reads back what setBlocked last stored. getHashId turns the string id into the integer
 * key that the channel group uses for its map and for the persisted blocked list.
 */
package com.minonia.android.notification.channel;

import android.media.AudioAttributes;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.RestrictTo;

import com.minonia.android.notification.utils.NotificationChannelUtils;

/**
 * Abstraction for {@link android.app.NotificationChannel}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AppNotificationChannel implements NotificationChannel {

    /**
     * Mutable because setBlocked rewrites it; setImportance leaves it unchanged.
     */
    public int importance;
    public final String channelId;

    /**
     * The name argument is not stored. The importance passed in decides the initial blocked state,
     * with 0 starting the channel blocked.
     */
    public AppNotificationChannel(String id, CharSequence name, int importance) {
        Uri defaultSound = Settings.System.DEFAULT_NOTIFICATION_URI;
        channelId = id;
        this.importance = importance;
    }

    @Override
    public void setDescription(String description) {
        // No op
    }

    @Override
    public void setLights(boolean enableLights) {
        // No op
    }

    @Override
    public void setShowBadge(boolean enableBadge) {
        // No op
    }

    @Override
    public void setSound(Uri sound, AudioAttributes audioAttributes) {
        // No op
    }

    @Override
    public void setVibrationEnabled(boolean enableVibration) {
        // No op
    }

    @Override
    public void setVibrationPattern(long[] vibrationPattern) {
        // No op
    }

    @Override
    public void setBypassDnd(boolean bypassDnd) {
        // No op
    }

    @Override
    public void setLockscreenVisibility(int lockScreenVisibility) {
        // No op
    }

    @Override
    public void setImportance(int importance) {
        // No op
    }

    @Override
    public String getId() {
        return channelId;
    }

    @Override
    public boolean isBlocked() {
        // importance 0: notifications are blocked
        return importance == 0;
    }

    @Override
    public void setBlocked(boolean isBlocked) {
        // 0: blocked, 2: low importance
        importance = isBlocked ? 0 : 2;
    }

    /**
     * Returns this object itself, not a platform channel.
     */
    @Override
    public Object getChannel() {
        return this;
    }

    /**
     * Delegates to NotificationChannelUtils. The group stores and looks up channels, and their
     * persisted blocked flags, by this value.
     */
    @Override
    public int getHashId() {
        return NotificationChannelUtils.getChannelHashId(channelId);
    }
}
