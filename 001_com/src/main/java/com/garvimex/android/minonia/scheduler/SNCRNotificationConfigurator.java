/*
 * Fills in the title, icon, timestamp and tap intent for in-progress notifications, and describes
 * the channel they post to. The notification id picks the title: three known ids map to backup,
 * restore and sync progress text. The application field must be set before either method runs.
 */
package com.garvimex.android.minonia.scheduler;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import com.garvimex.android.MainActivity;
import com.garvimex.android.ResourceIds;
import com.minonia.android.notification.buildservice.NotificationBuildService;
import com.minonia.android.notification.buildservice.NotificationBuilder;
import com.minonia.android.notification.buildservice.NotificationChannelBuilder;
import com.minonia.android.notification.channel.AndroidNotificationChannel;

public class SNCRNotificationConfigurator implements NotificationBuildService {

    public Application application;

    @Override
    public final NotificationBuilder configureBuilder(
            NotificationBuilder builder, int notificationId) {
        String description = null;
        // Any other id leaves description null, so the title is set to null.
        switch (notificationId) {
            case 6558721:
                description = application.getString(ResourceIds.string.notification_backup_text_in_progress);
                break;
            case 6559526:
                description = application.getString(ResourceIds.string.notification_restore_text_in_progress);
                break;
            case 6568192:
                description = application.getString(ResourceIds.string.notification_sync_text_in_progress);
                break;
        }

        // Changes go onto the wrapped platform builder, and the same wrapper is returned.
        Notification.Builder nativeBuilder = builder.builder;
        nativeBuilder.setContentTitle(description);
        nativeBuilder.setSmallIcon(ResourceIds.drawable.ic_tray_primary);
        nativeBuilder.setShowWhen(true);
        nativeBuilder.setWhen(System.currentTimeMillis());

        PendingIntent pendingIntent = null;
        // Only backup and restore get a tap intent. Sync and unknown ids set a null content
        // intent.
        if (notificationId == 6558721 || notificationId == 6559526) {
            final Intent notificationIntent = new Intent(application, MainActivity.class);
            notificationIntent.putExtra("BackupNotificationAction", true);
            notificationIntent.putExtra("BackupNotificationAppId", notificationId);
            // Backup and restore share request code 0 and an equal intent, and FLAG_UPDATE_CURRENT
            // is set. The later call therefore overwrites the BackupNotificationAppId extra in the
            // shared pending intent.
            pendingIntent = PendingIntent
                    .getActivity(
                            application,
                            0, notificationIntent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        nativeBuilder.setContentIntent(pendingIntent);
        return builder;
    }

    @Override
    public final AndroidNotificationChannel createChannel(
            NotificationChannelBuilder channelBuilder) {
        // All three notification kinds use this backup-named channel, and its badge is turned off.
        channelBuilder.name = (application.getString(ResourceIds.string.notification_channel_backup));
        channelBuilder.description = (application.getString(
                ResourceIds.string.notification_channel_backup_description));
        channelBuilder.showBadge = false;
        return channelBuilder.build();
    }
}
