/*
 * Base for alarm schedule providers that also report which backup reminder type they apply to.
 */
package com.garvimex.android.minonia.provider

import com.garvimex.android.schedulednotification.configurator.BackupReminderType
import com.garvimex.android.schedulednotification.gateway.AlarmScheduleProvider

abstract class BackupAlarmScheduleProvider : AlarmScheduleProvider {
    abstract val reminderType: BackupReminderType?
}
