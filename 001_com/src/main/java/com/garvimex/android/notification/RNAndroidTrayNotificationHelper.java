/*
 * Turns a NotificationConfigurator into a posted tray notification. buildNotification makes a
 * builder on the configurator's channel, lets the configurator fill it in, and builds it. show
 * posts that result under the configurator's id with a null tag, so a later show with the same id
 * replaces the earlier notification. Any exception raised while building or posting is recorded in
 * BugTracker, with the channel id, instead of being thrown to the caller.
 */
package com.garvimex.android.notification;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.garvimex.android.util.bugtracker.BugTracker;

public class RNAndroidTrayNotificationHelper {

  public final Context context;
  public final NotificationManagerCompat notificationManager;

  public RNAndroidTrayNotificationHelper(Context context) {
    this.context = context;
    this.notificationManager = NotificationManagerCompat.from(context);
  }

  public final Notification buildNotification(NotificationConfigurator settings) {
      NotificationCompat.Builder builder = new NotificationCompat.Builder(
          context, settings.getChannelId());
      settings.configure(context, builder);
      return builder.build();
  }

	public final void show(NotificationConfigurator settings) {
		try {
			notificationManager
					.notify(null, settings.getId(), buildNotification(settings));
		} catch (Exception e) {
			BugTracker.getInstance().recordError("Notification triggered for " + settings.getChannelId(), e);
		}
	}

}
