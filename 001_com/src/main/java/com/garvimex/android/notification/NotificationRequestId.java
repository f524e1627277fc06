/*
 * Marker for notification request ids, kept in source and dropped at compilation.
 */
package com.garvimex.android.notification;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NotificationRequestId {
	}
