/*
 * Builds the notification for an automatic Wi-Fi scan that found issues. configure fills a
 * NotificationCompat.Builder with plural-aware text, high priority, auto-cancel and a tap action
 * that opens MainActivity with the scan data as extras. getId and getChannelId return constants,
 * so every instance shares one id and one channel.
 */
package com.garvimex.android.avast.wifiSecurity.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.garvimex.android.MainActivity
import com.garvimex.android.ResourceIds
import com.garvimex.android.notification.NotificationConfigurator

class AutoScanNotificationConfigurator(private val scanData: String, private val issueCount: Int) :
    NotificationConfigurator {
    override fun getId(): Int =
        55555

    override fun getChannelId(): String =
        "Wifi Security Scan"

    override fun configure(context: Context, builder: NotificationCompat.Builder) {
        builder.setContentTitle(context.getString(ResourceIds.string.notification_wifi_security_title))

        // Selects the plural form by issueCount and also formats issueCount into it; in English, 1
        // would pick the singular form and 3 the plural.
        val description = context.resources.getQuantityString(
            ResourceIds.plurals.notification_wifi_security_description,
            issueCount,
            issueCount
        )

        builder.setContentText(description)
        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.setSmallIcon(ResourceIds.drawable.ic_tray)
        builder.color = ContextCompat.getColor(context, ResourceIds.color.primary)
        builder.setAutoCancel(true)
        // Updates to a notification that is already showing do not alert again.
        builder.setOnlyAlertOnce(true)

        val intent = Intent(context, MainActivity::class.java).apply {
            putExtra("WifiSecurityNotificationAction", "AutoScanIssueFound")
            putExtra("WifiSecurityNotificationData", scanData)
        }

        // FLAG_UPDATE_CURRENT puts the new extras into a matching existing PendingIntent, so a tap
        // carries the latest scan data.
        val notificationPendingIntent = PendingIntent.getActivity(
            context,
            8,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        builder.setContentIntent(notificationPendingIntent)
        builder.setStyle(
            NotificationCompat.BigTextStyle().bigText(
                context.resources.getQuantityString(
                    ResourceIds.plurals.notification_wifi_security_description,
                    issueCount,
                    issueCount
                )
            )
        )
    }
}
