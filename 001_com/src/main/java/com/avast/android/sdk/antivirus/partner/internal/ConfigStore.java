/*
 * Schedules or cancels the background job that updates virus definitions, depending on the
 * engine's autoUpdate setting. When enabled, the job runs at once if no update time was ever
 * stored, and otherwise no earlier than eight hours later. It needs any network.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import com.avast.android.sdk.antivirus.partner.EngineConfig;
import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.avast.android.sdk.antivirus.internal.update.VirusDefinitionsUpdateScheduleService;

public abstract class ConfigStore {

	public static void scheduleNextUpdate(Context context, EngineConfig engineConfig) {
		Intent i = new Intent();
		i.setComponent(EngineSetup.getUpdateComponent());

		Loggers.sdk.debug("scheduleNextUpdateRun JobScheduler");
		// The same job id 11000 is used to schedule and to cancel, so a new schedule replaces a
		// pending job and disabling auto-update removes it.
		if (engineConfig.autoUpdate) {
			JobInfo.Builder builder = new JobInfo.Builder(11000,
					new ComponentName(context, VirusDefinitionsUpdateScheduleService.class));

			// run right away if definitions were never updated, otherwise wait eight hours
			long delay = EngineSettings.getInstance(context.getApplicationContext()).prefs.getLong("avsdk_last_update_time", -1L) == -1? 0 : AlarmManager.INTERVAL_HOUR * 8;

			// A zero override deadline lets the job run at once even if its network constraint is
			// not met.
			if (delay == 0) {
				builder.setOverrideDeadline(0);
			}
			// The later case is AlarmManager.INTERVAL_HOUR * 8 = 8 * 3,600,000 = 28,800,000 ms.
			builder.setMinimumLatency(delay);
			builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
			Loggers.sdk.debug("VirusDefinitionsUpdateScheduleHelper setMinimumLatency %d", delay);
			JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
			// getSystemService may return null, and then nothing is scheduled.
			if (jobScheduler != null) {
				int resultCode = jobScheduler.schedule(builder.build());
				Loggers.sdk.debug("VirusDefinitionsUpdateScheduleHelper resultCode %d", resultCode);
			}
		} else {
			JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
			if (jobScheduler != null) {
				jobScheduler.cancel(11000);
			}
		}
	}
}
