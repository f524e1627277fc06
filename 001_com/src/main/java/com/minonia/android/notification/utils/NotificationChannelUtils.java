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
}
