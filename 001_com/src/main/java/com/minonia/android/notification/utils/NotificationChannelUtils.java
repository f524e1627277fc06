package com.minonia.android.notification.utils;

import android.content.Context;

import androidx.annotation.RestrictTo;

import com.minonia.android.util.Log;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class NotificationChannelUtils {
    public final Context context;
    public static Log log;

    public NotificationChannelUtils(Context context, Log log) {
        this.context = context;
        // log is static, so each new instance replaces the logger seen by every instance.
        NotificationChannelUtils.log = log;
    }

    /**
     * The hash id of a channel: the hash of its id string with the sign bit cleared, so the same id
     * always gives the same key and NotificationPreferences, which keeps only ids above zero, can
     * store it.
     */
    public static int getChannelHashId(String channelId) {
        return channelId.hashCode() & Integer.MAX_VALUE;
    }
}
