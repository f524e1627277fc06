/*
 * Fills a notification builder for backup status from five flags and an auto-backup date, which
 * callers set before configure runs. Title and text come from checks in a fixed priority order.
 * The same text is used as the content, as the expanded big-text style and, when charging or Wi-Fi
 * is missing, as an intent extra. Tapping opens MainActivity with extras that carry a
 * redirect-to-permission action when permission is lacking, and otherwise a backup-notification
 * marker.
 */
package com.garvimex.android.minonia.scheduler;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.garvimex.android.MainActivity;
import com.garvimex.android.ResourceIds;
import com.garvimex.android.notification.NotificationConfigurator;

public class BackUpNotificationConfigurator implements NotificationConfigurator {

    /**
     * These defaults describe a permitted backup that is charging and on Wi-Fi, which gives the
     * normal title and the preparing text.
     */
    public boolean isCharging = true;
    public boolean isOnWifi = true;
    public boolean isStopped = false;
    public boolean isAutoBackup = false;
    public boolean hasPermission = true;
    public String autoBackupDate;

    @Override
    public final void configure(Context context, NotificationCompat.Builder builder) {
        // Title priority: auto-backup first, then missing permission, then charging and on Wi-Fi
        // together. For example, hasPermission true with isCharging false falls through to the
        // failed title.
        builder.setContentTitle(isAutoBackup ? context.getString(ResourceIds.string.notification_auto_backup_title) :
                !hasPermission ? context.getString(ResourceIds.string.notification_backup_failed_title) :
                isCharging && isOnWifi ? context.getString(ResourceIds.string.notification_backup_title) :
                        context.getString(ResourceIds.string.notification_backup_failed_title));
        builder.setContentText(getNotificationText(context));
        builder.setSmallIcon(ResourceIds.drawable.ic_tray);
        builder.setColor(ContextCompat.getColor(context, ResourceIds.color.primary));
        builder.setAutoCancel(true);
        Intent tapIntent = new Intent(context, MainActivity.class);
        if(!hasPermission) {
            tapIntent.putExtra("NotificationAction", "Redirect_to_permission");
        } else {
            tapIntent.putExtra("BackupNotificationAction", true);
        }
        // This is the same id that SNCRNotificationConfigurator treats as the backup-in-progress
        // notification.
        tapIntent.putExtra("BackupNotificationAppId", 6558721);
        if(!isCharging || !isOnWifi) {
            tapIntent.putExtra("extras", getNotificationText(context));
        }
        PendingIntent pendingIntent = PendingIntent
                .getActivity(context, 7, tapIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(getNotificationText(context));
        builder.setContentIntent(pendingIntent)
               .setPriority(NotificationCompat.PRIORITY_DEFAULT)
               .setStyle(bigTextStyle)
               .setOnlyAlertOnce(true);
    }

    @Override
    public final int getId() {
        return 0x00002B67; /*11111*/
    }

    @Override
    public final String getChannelId() {
        return "Backup";
    }

    /**
     * Text priority: permission, auto-backup, stopped, both conditions met, neither met, not
     * charging, and otherwise not on Wi-Fi. For example, charging but off Wi-Fi reaches the last
     * branch. isStopped changes only the text, not the title.
     */
    public final String getNotificationText(Context context) {
        String notificationText;
        if (!hasPermission) {
            notificationText = context.getString(ResourceIds.string.notification_permission_required_description, context.getString(ResourceIds.string.app_name));
        } else if (isAutoBackup) {
            notificationText = context.getString(ResourceIds.string.notification_auto_backup_text, autoBackupDate);
        } else if (isStopped) {
            notificationText = context.getString(ResourceIds.string.notification_backup_stopped_message);
        } else if (isCharging && isOnWifi) {
            notificationText = context.getString(ResourceIds.string.notification_backup_text_preparing);
        } else if (!isCharging && !isOnWifi) {
            notificationText = context.getString(ResourceIds.string.notification_backup_text_neither_on_wifi_nor_charging);
        } else if (!isCharging) {
            notificationText = context.getString(ResourceIds.string.notification_backup_text_not_charging);
        } else {
            notificationText = context.getString(ResourceIds.string.notification_backup_text_not_on_wifi);
        }
        return notificationText;
    }
}
