package com.avast.android.sdk.antivirus.update.internal;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.JobIntentService;

import com.avast.android.logging.Alf;
import com.avast.android.sdk.antivirus.internal.SdkComponents;
import com.avast.android.urlinfo.obfuscated.Loggers;

/**
 * Job scheduler entry point that passes the update on to the JobIntentService. It uses the same
 * job id as the connectivity receiver.
 */
@TargetApi(Build.VERSION_CODES.O)
public class VpsUpdateScheduleService extends JobService {

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        ComponentName cn = SdkComponents.getComponentName(SdkComponents.Component.VPS_UPDATE_SERVICE);
        if (cn == null) {
            String message = Loggers.update.formatMessage("Unable to find VPS update service component name.");
            Alf.logger.debug(Loggers.update.getTag(), message);
            return true;
        }

        try {
            // The empty intent has no SCHEDULE_NEXT_RUN extra, and onHandleWork treats that as
            // true.
            JobIntentService.enqueueWork(getApplicationContext(), Class.forName(cn.getClassName()), 10000, new Intent());
        } catch (ClassNotFoundException e) {
            String message = Loggers.update.formatMessage("VpsUpdateScheduleService enqueueWork, class not found.", e);
            Alf.logger.error(Loggers.update.getTag(), message);
        }

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false means the system does not reschedule a stopped job.
        return false;
    }
}
