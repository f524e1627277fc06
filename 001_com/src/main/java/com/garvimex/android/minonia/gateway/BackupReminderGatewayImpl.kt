/*
 * Schedules a backup reminder alarm and saves the reminder's type and trigger time in preferences.
 * create builds one AlarmManagerGatewayImpl, one BackupAlarmScheduleProviderImpl that carries the
 * reminder type, a preference gateway over the "BACKUP_REMINDER_PREF" store, and a
 * NotificationSchedulerGatewayImpl that gets the same provider and an empty Bundle.
 * scheduleReminder first saves the type and time, then sends a broadcast intent to
 * ScheduledNotificationReceiver, carrying the scheduler gateway's reminder bundle, through
 * AlarmManager.
 */
package com.garvimex.android.minonia.gateway

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.garvimex.android.schedulednotification.configurator.BackupReminderType
import com.garvimex.android.schedulednotification.gateway.AlarmManagerGatewayImpl
import com.garvimex.android.schedulednotification.gateway.NotificationSchedulerGatewayImpl
import com.garvimex.android.schedulednotification.receiver.ScheduledNotificationReceiver
import com.garvimex.android.minonia.provider.BackupAlarmScheduleProvider
import com.garvimex.android.minonia.provider.BackupAlarmScheduleProviderImpl
import com.garvimex.util.PreferenceHelper

class BackupReminderGatewayImpl(
    val schedulerGateway: NotificationSchedulerGatewayImpl,
    private val alarmScheduleProvider: BackupAlarmScheduleProvider,
    val preferenceGateway: BackupReminderPreferenceGatewayImpl
) : BackupReminderGateway {

    companion object {
        /**
         * The reminder type is set on the provider here, before anything reads it, because
         * scheduleReminder takes both the type and the time from that provider.
         */
        internal fun create(context: Context, reminderType: BackupReminderType): BackupReminderGatewayImpl {
            val alarmManagerGateway = AlarmManagerGatewayImpl(context)
            val alarmScheduleProvider = BackupAlarmScheduleProviderImpl().apply {
                this.reminderType = reminderType
            }
            val preferenceGateway = BackupReminderPreferenceGatewayImpl(PreferenceHelper(context, "BACKUP_REMINDER_PREF"))

            // The provider passed here is the same instance this class keeps as
            // alarmScheduleProvider.
            val schedulerGateway = NotificationSchedulerGatewayImpl(
                alarmManagerGateway,
                alarmScheduleProvider,
                Bundle()
            )

            return BackupReminderGatewayImpl(
                schedulerGateway,
                alarmScheduleProvider,
                preferenceGateway
            )
        }
    }

    override fun scheduleReminder() {
        val type = alarmScheduleProvider.reminderType
        val time = alarmScheduleProvider.getScheduledTime()

        // With a null type, nothing is saved, but the alarm below is still set.
        if (type != null) {
            val preferenceHelper = preferenceGateway.preferenceHelper
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background, so trigger_time can be read right after this call.
            val editor = preferenceHelper.sharedPreferences.edit()
            editor.putLong("trigger_time", time)
            editor.apply()
            preferenceHelper.putString("reminder_type", type.name)
        }

        // Sets an alarm that broadcasts to ScheduledNotificationReceiver at the scheduled time
        val triggerTime = schedulerGateway.scheduleProvider.getScheduledTime()
        val extras = schedulerGateway.buildReminderBundle()
        val alarmManagerGateway = schedulerGateway.alarmManagerGateway
        val context = alarmManagerGateway.context
        val intent = Intent(context, ScheduledNotificationReceiver::class.java)
        intent.putExtras(extras)
        // The request code 1000 is fixed. A later call therefore gets the same PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces its extras.
        val broadcast = PendingIntent.getBroadcast(
            context,
            1000,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Setting an alarm with an equal PendingIntent replaces the earlier alarm, so only one
        // reminder stays pending. On newer Android versions the system may deliver set alarms
        // late.
        alarmManagerGateway.alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, broadcast)
    }

}
