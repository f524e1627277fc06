/*
 * Shows a tray notification when a broadcast carries a recognized "type" extra. Only
 * "Backup_Reminder" is handled. Its "reminder_type" extra selects the monthly reminder for
 * "MONTHLY" and the weekly one for any other value or when it is absent. The chosen configurator
 * is passed to RNAndroidTrayNotificationHelper. A broadcast missing its context, intent or extras,
 * or carrying an unknown type, is dropped.
 */
package com.garvimex.android.schedulednotification.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garvimex.android.MainApplication
import com.garvimex.android.notification.RNAndroidTrayNotificationHelper
import com.garvimex.android.schedulednotification.configurator.BackupReminderNotificationConfigurator
import com.garvimex.android.schedulednotification.configurator.BackupReminderType

class ScheduledNotificationReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent?) {
    if (intent != null && context != null) {
      val bundle = intent.extras
      if (bundle != null) {
        // A missing type reads as the empty string and falls to the null branch, so nothing is
        // shown.
        val configurator = when (bundle.getString("type", "")) {
          "Backup_Reminder" -> {
            val mainApplication = context.applicationContext as MainApplication
            val mMainReactPackage = mainApplication.minoniaPackage
            val reminderType = when (bundle.getString("reminder_type", "WEEKLY")) {
              "MONTHLY" -> BackupReminderType.MONTHLY
              "WEEKLY" -> BackupReminderType.WEEKLY
              else -> BackupReminderType.WEEKLY
            }
            BackupReminderNotificationConfigurator(reminderType)
          }
          else -> {
            null
          }
        }
        if(configurator != null) {
          RNAndroidTrayNotificationHelper(context)
                .show(configurator)
        }
      }
    }
  }
}
