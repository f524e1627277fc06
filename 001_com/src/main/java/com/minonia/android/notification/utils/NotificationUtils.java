/*
 * An injectable singleton that keeps the Context and Log it is built with.
 * NotificationUtils_Factory supplies both values.
 */
package com.minonia.android.notification.utils;

import android.content.Context;

import androidx.annotation.RestrictTo;

import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class NotificationUtils {
    public final Context context;
    public final Log log;

    @Inject
    public NotificationUtils(Context context, Log log) {
        this.context = context;
        this.log = log;
    }
}
