/*
 * Reads the blocked-channel list from a private shared-preferences file, where it is stored under
 * one key as integer ids joined by ';'. getBlockedChannelIds parses that string into a new mutable
 * list on every call, so callers may edit the list without touching storage.
 */
package com.minonia.android.notification.channel;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class NotificationPreferences {
    private static final String SHARED_PREFERENCES_FILE_NAME = "notification_prefs";
    private static final String BLOCKED_NOTIFICATION_CHANNELS_LIST = "blocked_notification_channels_list";
    private static final String BLOCKED_NOTIFICATION_CHANNELS_SEPARATOR_SIGN = ";";
    /**
     * Public so the channel group can write the same key directly.
     */
    public final SharedPreferences preferences;

    public NotificationPreferences(Context context) {
        this.preferences = context.getSharedPreferences(SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    }

    public List<Integer> getBlockedChannelIds() {
        List<Integer> result = new ArrayList<>();
        String encodedList = preferences.getString(BLOCKED_NOTIFICATION_CHANNELS_LIST, "");
        // A missing key reads as an empty string and yields an empty list.
        if(!"".equals(encodedList)) {
            String[] splittedList = encodedList.split(BLOCKED_NOTIFICATION_CHANNELS_SEPARATOR_SIGN);
            for (String s : splittedList) {
                // A non-numeric piece throws NumberFormatException. Ids of zero or below are
                // dropped, so "5;-3;0" gives [5].
                int listElement = Integer.parseInt(s);
                if (listElement > 0) {
                    result.add(Integer.parseInt(s));
                }
            }
        }
        return result;
    }
}
