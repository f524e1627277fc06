/*
 * Contract for one tray notification: its channel, its id, and how a builder is filled.
 */
package com.garvimex.android.notification;

import android.content.Context;

import androidx.core.app.NotificationCompat;

public interface NotificationConfigurator {

	String getChannelId();

	@NotificationId
	int getId();

	void configure(Context context, NotificationCompat.Builder builder);

}
