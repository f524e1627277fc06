/*
 * Source-only marker for strings used as notification channel ids.
 */
package com.garvimex.android.notification.channel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NotificationChannelId {
}
