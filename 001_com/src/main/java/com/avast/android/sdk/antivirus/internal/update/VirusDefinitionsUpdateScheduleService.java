package com.avast.android.sdk.antivirus.internal.update;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.avast.android.sdk.antivirus.partner.internal.EngineSetup;
import com.avast.android.sdk.antivirus.partner.internal.SdkLog;

/**
 * Job that enqueues work for the virus definitions update service.
 */
@TargetApi(26)
@Deprecated
public class VirusDefinitionsUpdateScheduleService extends JobService {

    @Override
    public final boolean onStartJob(final JobParameters params) {
        EngineSetup.UpdateServiceType updateServiceType = EngineSetup.UpdateServiceType.UPDATE_SERVICE;
        ComponentName enqueueServiceComponentName = EngineSetup.getUpdateServiceComponentName();
        // Without a component name, nothing is enqueued; the error is only logged.
        if (enqueueServiceComponentName == null) {
            SdkLog.LOGGER.logError("VirusDefinitionsUpdateScheduleService: Unable to find virus definitions update service component name.");
            // Returning false reports the job as finished to JobScheduler.
            return false;
        }

        try {
            // The class is resolved by name. A missing class is logged and the job still returns
            // false.
            Class serviceClass = Class.forName(enqueueServiceComponentName.getClassName());
            JobIntentService.enqueueWork(getApplicationContext(), serviceClass, 10000, new Intent());
        } catch (ClassNotFoundException e) {
            SdkLog.LOGGER.logException(e, "VirusDefinitionsUpdateScheduleService: enqueueWork, class not found.");
        }
        return false;
    }

    @Override
    public final boolean onStopJob(final JobParameters params) {
        // False asks the system not to reschedule a stopped job.
        return false;
    }
}
