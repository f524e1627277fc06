/*
 * Holds the Context it is built with and has no other state or behavior.
 */
package com.minonia.android.notification.utils;

import android.content.Context;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class NotificationBuildUtils {
    public final Context context;

    public NotificationBuildUtils(Context context) {
        this.context = context;
    }
}
