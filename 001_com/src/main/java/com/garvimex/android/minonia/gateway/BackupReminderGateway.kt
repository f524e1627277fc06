package com.garvimex.android.minonia.gateway

/**
 * Sets the backup reminder alarm.
 */
interface BackupReminderGateway {
    fun scheduleReminder()
}
