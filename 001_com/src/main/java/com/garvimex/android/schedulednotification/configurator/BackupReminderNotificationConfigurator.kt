/*
 * Fills in a backup reminder notification whose wording depends on whether the reminder type is
 * WEEKLY or MONTHLY, and records an analytics event saying it was sent. configure does nothing
 * without a context. With a context, it sets the title, text and styling, plus a tap action that
 * opens MainActivity with extras naming the backup notification and its reminder type. getId and
 * getChannelId supply the fixed id and the "Backup" channel.
 */
package com.garvimex.android.schedulednotification.configurator

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.garvimex.android.MainActivity
import com.garvimex.android.ResourceIds
import com.garvimex.android.analytics.AnalyticsHelper
import com.garvimex.android.analytics.model.Analytic
import com.garvimex.android.analytics.model.Analytic.Event
import com.garvimex.android.analytics.model.Analytic.Property
import com.garvimex.android.notification.NotificationConfigurator
import com.garvimex.android.schedulednotification.configurator.BackupReminderType.MONTHLY
import com.garvimex.android.schedulednotification.configurator.BackupReminderType.WEEKLY

class BackupReminderNotificationConfigurator(
    private val type: BackupReminderType
) : NotificationConfigurator {
    override fun configure(context: Context?, builder: NotificationCompat.Builder) {
        context?.let {
            builder.apply {
                setContentTitle(it.getString(ResourceIds.string.notification_backup_title))
                setContentText(getMessage(it))
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                setSmallIcon(ResourceIds.drawable.ic_tray)
                setColor(ContextCompat.getColor(it, ResourceIds.color.primary))
                setAutoCancel(true)
                // The extras let MainActivity tell a backup reminder tap apart from other
                // launches; reminder_type_monthly is true only for MONTHLY.
                val intent = Intent(it, MainActivity::class.java).apply {
                    putExtra("BackupNotificationAppId", BACKUP_NOTIFICATION_ID)
                    putExtra("BackupNotificationAction", true)
                    putExtra("reminder_type_monthly", this@BackupReminderNotificationConfigurator.type == MONTHLY)
                }
                // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
                // backup reminder and replaces its extras with the newest ones, so a tap carries
                // the latest type; FLAG_IMMUTABLE stops the receiver from changing the intent.
                val contentIntent = PendingIntent.getActivity(
                    it,
                    BACKUP_NOTIFICATION_REQUEST_CODE,
                    intent,
                    FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT
                )
                setContentIntent(contentIntent)
                // BigTextStyle repeats the same message so text too long for one line can be shown
                // in full when expanded.
                val style =
                    NotificationCompat.BigTextStyle().bigText(getMessage(it))
                setStyle(style)
                setOnlyAlertOnce(true)
            }
            // The event is tracked inside configure itself, once per call with a non-null context.
            val eventsTracker = AnalyticsHelper.createEventsTracker(it.applicationContext)
            when (type) {
                WEEKLY -> {
                    eventsTracker.track(
                        Analytic.Builder()
                            .setEvent(Event.NOTIFICATION_SENT)
                            .putProperty(Property.WHICH, "You have never backed up")
                            .build()
                    )
                }
                MONTHLY -> {
                    eventsTracker.track(
                        Analytic.Builder()
                            .setEvent(Event.NOTIFICATION_SENT)
                            .putProperty(Property.WHICH, "You haven't backed up for 30 days")
                            .build()
                    )
                }
            }
        }
    }

    override fun getId(): Int = BACKUP_NOTIFICATION_ID
    override fun getChannelId(): String = "Backup"
    /**
     * This when is an expression, so it must cover every BackupReminderType; any new type needs
     * its own message branch here.
     */
    private fun getMessage(context: Context): String =
        when (type) {
            WEEKLY ->
                context.getString(ResourceIds.string.notification_backup_reminder_weekly_message)
            MONTHLY ->
                context.getString(ResourceIds.string.notification_backup_reminder_monthly_message)
        }

    companion object {
        private const val BACKUP_NOTIFICATION_ID = 12345
        private const val BACKUP_NOTIFICATION_REQUEST_CODE = 7
    }
}
