/*
 * Computes the next reminder time by adding one month or one week to the current time, according
 * to reminderType.
 */
package com.garvimex.android.minonia.provider

import com.garvimex.android.schedulednotification.configurator.BackupReminderType
import java.util.Calendar

class BackupAlarmScheduleProviderImpl: BackupAlarmScheduleProvider() {
    /**
     * This must be assigned before getScheduledTime is called, or reading the lateinit property
     * throws.
     */
    override lateinit var reminderType: BackupReminderType

    override fun getScheduledTime(): Long {
        val triggerTime = Calendar.getInstance()
        when(reminderType) {
            BackupReminderType.MONTHLY -> triggerTime.add(Calendar.MONTH, 1)
            BackupReminderType.WEEKLY -> triggerTime.add(Calendar.WEEK_OF_YEAR, 1)
            else -> {}
        }
        return triggerTime.timeInMillis
    }

}
