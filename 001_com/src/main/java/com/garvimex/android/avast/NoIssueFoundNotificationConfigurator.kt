/*
 * Fills a supplied NotificationCompat.Builder for the antivirus no-issue-found notification, while
 * getId and getChannelId give the id and channel it is posted under.
 */
package com.garvimex.android.avast

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.garvimex.android.MainActivity
import com.garvimex.android.ResourceIds
import com.garvimex.android.notification.NotificationConfigurator

class NoIssueFoundNotificationConfigurator : NotificationConfigurator {

    /**
     * RNAvastModule.removeScanNotification cancels this same id, and RNAvastModule.deinit deletes
     * the "Antivirus Scan" channel.
     */
    override fun getId() = 33333
    override fun getChannelId() = "Antivirus Scan"

    override fun configure(
        context: Context,
        builder: NotificationCompat.Builder
    ) {
        builder.apply {
            setContentTitle(context.getString(ResourceIds.string.notification_antivirus_no_issue_found_title))
            // The description is formatted with the app name and reused below as the expanded
            // BigTextStyle text.
            setContentText(context.getString(ResourceIds.string.notification_antivirus_no_issue_found_description, context.getString(ResourceIds.string.app_name)))

            setPriority(
                NotificationCompat.PRIORITY_HIGH
            )

            setSmallIcon(ResourceIds.drawable.ic_tray)

            setColor(
                ContextCompat.getColor(
                    context,
                    ResourceIds.color.primary
                )
            )

            // Tapping dismisses it, and reposting under the same id updates it without alerting
            // again.
            setAutoCancel(true)

            setOnlyAlertOnce(true)

            // Tapping opens MainActivity with AntivirusNotificationAction set to NO_ISSUE_FOUND;
            // request code 1 with FLAG_UPDATE_CURRENT replaces the extras of an existing matching
            // PendingIntent, and FLAG_IMMUTABLE is required when targeting Android 12 and later.
            setContentIntent(
                PendingIntent.getActivity(
                    context,
                    1,
                    Intent(
                        context,
                        MainActivity::class.java
                    ).apply { putExtra(
                        "AntivirusNotificationAction", "NO_ISSUE_FOUND")  },
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )

            setStyle(NotificationCompat.BigTextStyle().bigText(context.getString(ResourceIds.string.notification_antivirus_no_issue_found_description, context.getString(ResourceIds.string.app_name))))
        }
    }

}
