/*
 * Fills a notification builder for a scheduled-scan result that found issues, and makes a tap open
 * MainActivity with the scan data attached as extras. ScheduleScanWorker.reportResult builds it.
 * It passes the issue count and suffix as plural strings that are already formatted, the merged
 * result as a JSON string, and the issue names as a single list string.
 */
package com.garvimex.android.avast.schedule_scan

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.garvimex.android.MainActivity
import com.garvimex.android.ResourceIds
import com.garvimex.android.notification.NotificationConfigurator

class ScheduledScanNotificationConfigurator(
    val scanResult: String,
    val issueCount: String?,
    val issueCountSuffix: String?,
    val issueList: String
) : NotificationConfigurator {

    override fun configure(context: Context, builder: NotificationCompat.Builder) {
        builder.setContentTitle(context.getString(ResourceIds.string.notification_malware_schedule_title))
        // The same format string supplies this collapsed text and the expanded big text below,
        // taking issueCount and then issueCountSuffix as its arguments.
        builder.setContentText(String.format(context.getString(ResourceIds.string.notification_malware_schedule_description), issueCount, issueCountSuffix))
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setOnlyAlertOnce(true)
        builder.setSmallIcon(ResourceIds.drawable.ic_tray)
        builder.setColor(ContextCompat.getColor(context, ResourceIds.color.primary))
        builder.setAutoCancel(true)

        val intent = Intent(context, MainActivity::class.java).apply {
            putExtra("AntivirusNotificationAction", "SCHEDULE_SCAN")
            putExtra("AntivirusNotificationData", scanResult)
            putExtra("AntivirusIssueList", issueList)
            putExtra("AntivirusIssueCount", issueCount)
        }

        // With FLAG_UPDATE_CURRENT, a later notification that builds an intent for the same
        // activity with request code 5 replaces the extras of the existing PendingIntent instead
        // of creating a second one. A tap on either notification therefore opens the newest result
        // data.
        val pendingIntent = PendingIntent.getActivity(
            context,
            5,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(pendingIntent)

        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(String.format(context.getString(ResourceIds.string.notification_malware_schedule_description), issueCount, issueCountSuffix))
        builder.setStyle(bigTextStyle)
    }

    /**
     * The channel id and notification id are returned as fixed values, so every instance reports
     * the same pair.
     */
    override fun getChannelId(): String = "Antivirus Scan"

    override fun getId(): Int = 33333
}
