/*
 * Keeps channels in an insertion-ordered map keyed by their hash id and keeps their blocked state
 * in step with a list persisted in shared preferences. When a channel is added, an id already on
 * the stored list forces that channel to blocked. After that, the stored list changes only if the
 * channel's state disagrees with it, and it is then rewritten as a ';'-joined string with a
 * synchronous commit. Lookups of unknown ids return null or false.
 */
package com.minonia.android.notification.channel;

import android.annotation.SuppressLint;

import androidx.annotation.RestrictTo;

import com.minonia.android.notification.utils.NotificationChannelUtils;

import java.util.LinkedHashMap;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AppNotificationChannelGroup implements NotificationChannelGroup {
    public final LinkedHashMap<Integer, NotificationChannel> channelsById = new LinkedHashMap<>();
    public final NotificationPreferences preferences;

    public AppNotificationChannelGroup(NotificationChannelUtils notificationChannelUtils) {
        preferences = new NotificationPreferences(notificationChannelUtils.context);
    }

    @Override
    public boolean isChannelBlocked(int channelId) {
        NotificationChannel channel = channelsById.get(channelId);
        return channel != null && channel.isBlocked();
    }

    @Override
    public NotificationChannel getChannel(int channelId) {
        return channelsById.get(channelId);
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void addChannel(NotificationChannel channel) {
        if (channel != null) {
            final int channelId = channel.getHashId();
            final List<Integer> dismissedNotificationChannels = preferences.getBlockedChannelIds();
            // Persisted blocking overrides the channel's own state, but absence from the list does
            // not unblock a channel that was created blocked.
            if (dismissedNotificationChannels.contains(channelId)) {
                channel.setBlocked(true);
            }
            // A channel with an existing hash id replaces the earlier entry.
            channelsById.put(channel.getHashId(), channel);
            int id = channel.getHashId();
            boolean blocked = channel.isBlocked();
            // Read again after the possible setBlocked call, giving a fresh mutable list that can
            // be edited before it is written back.
            final List<Integer> notificationsChannelsHashes = preferences.getBlockedChannelIds();
            if (blocked && !notificationsChannelsHashes.contains(id)) {
                notificationsChannelsHashes.add(id);
            } else if (!blocked && notificationsChannelsHashes.contains(id)) {
                // The cast to Object makes remove drop the element equal to id instead of treating
                // id as an index.
                notificationsChannelsHashes.remove((Object)id);
            } else {
                // The state and the stored list already agree, so nothing is written.
                return;
            }
            // stored as ids separated by ';'
            String encodedString = "";
            if (notificationsChannelsHashes.size() > 0) {
                for (Integer hash : notificationsChannelsHashes) {
                    encodedString += (hash + ";");
                }
                // Drops the trailing separator, so ids 12 and 34 become "12;34". An empty list is
                // stored as an empty string.
                encodedString = encodedString.substring(0, encodedString.length() - 1);
            }
            // commit writes synchronously, which is why the method suppresses the ApplySharedPref
            // lint. The key matches the one NotificationPreferences reads.
            preferences.preferences.edit()
                    .putString("blocked_notification_channels_list", encodedString)
                    .commit();
        }
    }
}
