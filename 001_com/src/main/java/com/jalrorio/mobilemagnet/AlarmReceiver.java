/*
 * Turns an alarm broadcast into a start of BackupIntentService, copying the doNow, resume,
 * alarmNum and retry extras across with defaults of false, false, 0 and false. The broadcast is
 * dropped while a backup is already running or when no backup type is enabled. startWakefulService
 * keeps the device awake until the service hands the intent back, per the WakefulBroadcastReceiver
 * contract.
 */
package com.jalrorio.mobilemagnet;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class AlarmReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		if (MainActivity.isBackingUp() || !BackupPreferencesFragment.hasAnyBackupEnabled(context))
		{
			return;
		}

		Intent service = new Intent(context, BackupIntentService.class);
		String s = "doNow received and passed on is " + intent.getBooleanExtra("doNow", false);
		service.putExtra("doNow",
				intent.getBooleanExtra("doNow", false));
		String s1 =
				"resume received and passed on is " + intent.getBooleanExtra(
						"resume", false) + " alarmNum received is " +
						intent
						.getIntExtra("alarmNum", 0);
		service.putExtra("resume",
				intent.getBooleanExtra("resume", false));
		service.putExtra("alarmNum",
				intent.getIntExtra("alarmNum", 0));
		service.putExtra("retry",
				intent.getBooleanExtra("retry", false));
		startWakefulService(context, service);
	}
}
