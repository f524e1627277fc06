/*
 * An empty class, limited to library use, with no members.
 */
package com.minonia.android.notification.utils;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class NotificationChannelBuildUtils {
}
