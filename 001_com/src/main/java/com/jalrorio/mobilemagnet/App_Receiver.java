/*
 * On device boot, re-arms the backup alarm for the next scheduled time, since AlarmManager alarms
 * do not survive a reboot, then compares the previous scheduled time with when the last backup
 * ended. If the last backup ended before that slot, the slot is treated as missed: a failedBackup
 * flag is stored and BackupHelper restarts the backup.
 */
package com.jalrorio.mobilemagnet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class App_Receiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getAction() != null && intent.getAction().equals("android.intent.action.BOOT_COMPLETED"))
		{
			long nextBackup = AlarmSchedule.getNextScheduledTime(context);
			MainActivity.scheduleAlarm(context, nextBackup, 0, false, false, false);
			long prevScheduled = AlarmSchedule.getPreviousScheduledTime(context);
			long lastBackup = MainActivity.getBackupEndDate(context);
			String s = "prev scheduled backup should have been " + prevScheduled
					+ " and lastBackup was " + lastBackup;
			// if had previous backup, and that backup was not completed
			// successfully...
			if (lastBackup < prevScheduled)
			{
				// Example: a previous slot at time 1000 and a last backup end of 900 means that
				// slot never finished. commit() writes synchronously, so the flag is stored before
				// restartFailedBackup runs.
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
				sp.edit().putInt("failedBackup", 1).commit();
				BackupHelper.restartFailedBackup(context);
			}

		}
	}
}
