/*
 * Plans definitions-update jobs and hands each run to the update service's work queue. schedule
 * reads the last update time, which the update service records under last_vps_update_time. The job
 * runs at once when no time has been recorded, and otherwise after a delay, and it always requires
 * some network. When the job fires, onStartJob enqueues an empty intent. The update service reads
 * SCHEDULE_NEXT_RUN with a default of true, so that run records a new time and calls schedule
 * again, which keeps the cycle going.
 */
package com.avast.android.sdk.antivirus.update.internal;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.JobIntentService;

import com.avast.android.logging.Alf;
import com.avast.android.sdk.antivirus.internal.SdkComponents;
import com.avast.android.sdk.antivirus.partner.AvSdkConfig;
import com.avast.android.sdk.antivirus.partner.internal.EngineSettings;
import com.avast.android.sdk.antivirus.partner.internal.Loggers;

@TargetApi(Build.VERSION_CODES.O)
public class VpsUpdateScheduleService extends JobService {

    /** Its own job id; 10000 is the update service's JobIntentService queue. */
    public static final int JOB_ID = 10001;

    /**
     * Schedules the next definitions update when auto-update is on (at once if definitions were
     * never updated, otherwise in eight hours), and cancels it when it is off.
     */
    public static void schedule(Context context, AvSdkConfig config) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Without a scheduler nothing happens: no job is planned and none is cancelled.
        if (jobScheduler == null) {
            return;
        }
        if (config == null || !config.getAutoUpdateEnabled()) {
            jobScheduler.cancel(JOB_ID);
            return;
        }
        long lastUpdate = EngineSettings.getInstance(context.getApplicationContext()).prefs.getLong("last_vps_update_time", -1L);
        // For example, -1 (never updated) gives 0, and any stored time gives 8 × 3,600,000 =
        // 28,800,000 ms.
        long delay = lastUpdate == -1L ? 0L : AlarmManager.INTERVAL_HOUR * 8;
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(context, VpsUpdateScheduleService.class));
        if (delay == 0L) {
            // A zero deadline lets the job run right away, even before the network requirement is
            // met.
            builder.setOverrideDeadline(0L);
        }
        builder.setMinimumLatency(delay);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // Using the same JOB_ID replaces any pending job, so repeated calls keep a single planned
        // update.
        jobScheduler.schedule(builder.build());
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        ComponentName cn = SdkComponents.getComponentName(SdkComponents.Component.VPS_UPDATE_SERVICE);
        if (cn == null) {
            String message = Loggers.updates.formatMessage("Unable to find VPS update service component name.");
            Alf.coreLogger.debug(Loggers.updates.getTag(), message);
            return false;
        }

        try {
            // The intent carries no extras, so the update service takes its default and schedules
            // the next run.
            JobIntentService.enqueueWork(getApplicationContext(), Class.forName(cn.getClassName()), 10000, new Intent());
        } catch (ClassNotFoundException e) {
            String message = Loggers.updates.formatMessage("VpsUpdateScheduleService enqueueWork, class not found.", e);
            Alf.coreLogger.error(Loggers.updates.getTag(), message);
        }

        // False tells the scheduler this job is finished; the update itself runs in the enqueued
        // service.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // False means a stopped job is not rescheduled.
        return false;
    }
}
