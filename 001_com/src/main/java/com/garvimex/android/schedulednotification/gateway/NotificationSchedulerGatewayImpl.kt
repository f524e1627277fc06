/*
 * Builds the extras for a backup reminder by writing its type and the provider's reminder type
 * name into the bundle given at construction.
 */
package com.garvimex.android.schedulednotification.gateway

import android.os.Bundle
import com.garvimex.android.minonia.provider.BackupAlarmScheduleProvider

class NotificationSchedulerGatewayImpl(
    val alarmManagerGateway: AlarmManagerGatewayImpl,
    val scheduleProvider: BackupAlarmScheduleProvider,
    private val bundle: Bundle
) {
    /**
     * Writes into and returns the injected bundle itself, so repeated calls overwrite the same
     * keys; reminder_type is null when the provider has no reminder type.
     */
    fun buildReminderBundle(): Bundle {
        bundle.putString("type", "Backup_Reminder")
        val backupReminderBundle = Bundle().apply {
            putString(
                "reminder_type",
                scheduleProvider.reminderType?.name
            )
        }

        bundle.putAll(backupReminderBundle)
        return bundle
    }
}
