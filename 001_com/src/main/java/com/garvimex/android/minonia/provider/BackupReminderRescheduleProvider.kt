/*
 * Rebuilds a reminder schedule from values saved in shared preferences, reading the stored trigger
 * time and reminder type afresh on every call.
 */
package com.garvimex.android.minonia.provider

import com.garvimex.android.schedulednotification.configurator.BackupReminderType
import com.garvimex.android.minonia.gateway.BackupReminderPreferenceGatewayImpl

class BackupReminderRescheduleProvider(private val preferenceGateway: BackupReminderPreferenceGatewayImpl) : BackupAlarmScheduleProvider() {

    override fun getScheduledTime(): Long {
        // Returns 0L when no trigger time has been saved.
        return preferenceGateway.preferenceHelper.sharedPreferences.getLong("trigger_time", 0L)
    }

    override val reminderType: BackupReminderType?
        get() {
            // The stored string must match the enum name exactly. A missing key reads as an empty
            // string and yields null, as does any unknown value.
            return when (preferenceGateway.preferenceHelper.sharedPreferences.getString("reminder_type", "")) {
                BackupReminderType.MONTHLY.name -> BackupReminderType.MONTHLY
                BackupReminderType.WEEKLY.name -> BackupReminderType.WEEKLY
                else -> null
            }
        }
}
