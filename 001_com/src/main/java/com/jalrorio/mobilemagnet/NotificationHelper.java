/*
 * Posts and updates the app's backup and restore notifications under three fixed ids: 1 for
 * progress, 2 for retry and 3 for status. A static builder is shared between calls.
 * showProgressNotification creates it, updateProgressNotification and the non-retry branch of
 * showRetryNotification change and repost it, and showStatusNotification and the retry branch
 * replace it. Each content intent uses request code 0 with FLAG_CANCEL_CURRENT, so a new one
 * cancels an earlier matching pending intent for the same activity.
 */
package com.jalrorio.mobilemagnet;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class NotificationHelper {
    /**
     * Null until a show method runs; updateProgressNotification and the non-retry branch of
     * showRetryNotification do nothing while it is null.
     */
    private static NotificationCompat.Builder builder;
    /**
     * Holds the last notification built by the progress and status methods, and is public for
     * other code to read.
     */
    public static Notification notification = null;

    /*
     * PROGRESS NOTIFICATION: sets which activity (backup progress or restore
     * progress) the user will go to when he taps on the notification. The activity gets the
     * notification flag as an extra
     */
    public static void showProgressNotification(Context context, boolean backUp) {
        // All three ids are cleared first, so the new progress notification is the only one left.
        cancelNotifications(context);

        String notificationMessage;
        if (backUp) {
            notificationMessage = context.getString(R.string.hl_notification_backup_working_loading);
        } else {
            notificationMessage =
                    context.getString(R.string.hl_notification_restore_working_loading);
        }
        // setProgress(0, 0, true) shows an indeterminate bar, and ongoing keeps the user from
        // swiping the notification away while work runs.
        builder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.hl_small_icon)
                        .setContentTitle(
                                context.getResources().getString(R.string.app_name))
                        .setContentText(
                                notificationMessage).setOngoing(true).setProgress(0, 0, true);

        Intent intent;
        if (backUp) {
            intent = new Intent(context, BackupProgressActivity.class);
            intent.putExtra("notification", true);
        } else {
            // Only the restore intent gets NEW_TASK and SINGLE_TOP; the backup intent is sent with
            // just the notification extra.
            intent = new Intent(context, RestoreProgressActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("notification", true);
        }

        PendingIntent pIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);

        builder.setContentIntent(pIntent);

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notification = builder.build();
        notificationManager.notify(1, notification);
    }

    /*
     * STATUS NOTIFICATION: lets the user know the status of the backup; tapping it opens
     * MainActivity in backup mode
     */
    public static void showStatusNotification(Context context, String message) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Only an earlier status notification is removed; progress and retry notifications stay.
        notificationManager.cancel(3);

        builder = new NotificationCompat.Builder(context).setSmallIcon(
                R.drawable.hl_small_icon).setContentTitle(
                context.getResources().getString(R.string.app_name)).setContentText(
                message);

        /*
         * Intent to handle a tap outside the app
         */
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("notification", true);
        intent.putExtra("mode", "backup");

        // NEW_TASK lets the activity start from a non-activity context, and SINGLE_TOP reuses a
        // MainActivity already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pIntent);

        notification = builder.build();

        notificationManager.notify(3, notification);

    }

    /*
     * Updates the progress of the progress notification
     */
    public static void updateProgressNotification(Context context, int step, int totalSteps,
                                                  boolean isBackingUp) {
        // Calls made before a builder exists are dropped instead of posting an empty notification.
        if (builder != null) {
            String msg = isBackingUp ? context
                    .getString(R.string.hl_notification_backup_working)
                    : context.getString(R.string.hl_notification_restore_working);
            builder.setContentText(msg);

            // A step of 0 or less leaves the current bar as it is, such as the indeterminate bar
            // from showProgressNotification.
            if (step > 0) {
                builder.setProgress(step, totalSteps, false);
            }

            ((NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE))
                    .notify(1, builder.build());
        }

    }

    /*
     * RETRY NOTIFICATION: with showRetry set, this replaces the other notifications with one
     * that has a button to retry the backup in BackupProgressActivity. Otherwise the
     * progress notification is finished with the given text.
     */

    public static void showRetryNotification(Context context,
                                             String contentText, boolean showRetry) {
        // The retry branch clears all notifications and builds an auto-cancelling one whose "Retry
        // Backup" action opens BackupProgressActivity; it is posted under id 2.
        if (showRetry) {
            cancelNotifications(context);
            Intent intent = null;
            if (showRetry) {
                intent = new Intent(context, BackupProgressActivity.class);
                intent.putExtra("notification", true);
            }
            PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            builder = new NotificationCompat.Builder(context)
                    .setContentText(contentText)
                    .setSmallIcon(R.drawable.hl_small_icon)
                    .setContentTitle(
                            context.getResources().getString(R.string.app_name))
                    .setAutoCancel(true)
                    .addAction(R.drawable.hl_small_icon, "Retry Backup",
                            pIntent);
        } else if (builder != null) {
            // Without retry, the existing builder becomes a finished, dismissible notification
            // that is reposted under id 1 and replaces the progress one.
            builder.setContentText(contentText);
            // Removes the progress bar
            builder.setProgress(0, 0, false);
            builder.setOngoing(false);

        }
        // Reached with a null builder only when showRetry is false and no earlier notification was
        // built, so nothing is posted.
        if (builder == null) {
            // no progress notification to update
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (showRetry) {
            notificationManager.notify(2, builder.build());
        } else {
            notificationManager.notify(1, builder.build());

        }
    }

    /**
     * Removes all three ids. It is used before a new progress or retry notification is posted.
     */
    public static void cancelNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels the retry notification
        notificationManager.cancel(2);
        // Cancels the progress notification
        notificationManager.cancel(1);
        // Cancels the status notification
        notificationManager.cancel(3);
    }
}
