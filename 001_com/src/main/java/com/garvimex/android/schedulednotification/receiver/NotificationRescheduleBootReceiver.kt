/*
 * Rebuilds the backup reminder schedule when a broadcast arrives, working through the
 * application's shared RNMinoniaPackage. It needs React to have created the native modules first:
 * if the package's reactContext is still null, the broadcast is ignored and nothing is scheduled.
 * Otherwise it builds fresh alarm, preference and scheduler objects over the app context, all
 * reading the BACKUP_REMINDER_PREF preferences. It then wires them into a reminder gateway and
 * asks it to schedule the reminder.
 */
package com.garvimex.android.schedulednotification.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.garvimex.android.MainApplication
import com.garvimex.android.schedulednotification.gateway.AlarmManagerGatewayImpl
import com.garvimex.android.schedulednotification.gateway.NotificationSchedulerGatewayImpl
import com.garvimex.android.minonia.gateway.BackupReminderGatewayImpl
import com.garvimex.android.minonia.gateway.BackupReminderPreferenceGatewayImpl
import com.garvimex.android.minonia.provider.BackupReminderRescheduleProvider
import com.garvimex.util.PreferenceHelper

class NotificationRescheduleBootReceiver: BroadcastReceiver() {

  override fun onReceive(context: Context?, intent: Intent?) {
    if (context != null) {
      // Assumes the application object is a MainApplication; the cast throws if it is not.
      val mainApplication = context.applicationContext as MainApplication
      val mMainReactPackage = mainApplication.minoniaPackage
      val reactContext = mMainReactPackage.reactContext
      if (reactContext != null) {
        val appContext = reactContext.applicationContext
        val alarmManagerGateway = AlarmManagerGatewayImpl(appContext)
        val backupPref = BackupReminderPreferenceGatewayImpl(
          PreferenceHelper(appContext, "BACKUP_REMINDER_PREF"))
        val backupRescheduleProvider = BackupReminderRescheduleProvider(backupPref)
        val notificationScheduler = NotificationSchedulerGatewayImpl(
          alarmManagerGateway,
          backupRescheduleProvider,
          Bundle()
        )
        val backupReminderGateway = BackupReminderGatewayImpl(
          notificationScheduler,
          backupRescheduleProvider,
          backupPref
        )
        backupReminderGateway.scheduleReminder()
      }
    }
  }
}
