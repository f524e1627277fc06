/*
 * Builds and enqueues one PowerChangeJob per call, passing the broadcast action and time under the
 * keys the job reads.
 */
package com.garvimex.alerts.job;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.garnenex.common.helper.LogHelper;
import com.garvimex.StringBuilders;

public class PowerChangeJobScheduler {
    public WorkManager workManager;
    public LogHelper log;

    public PowerChangeJobScheduler(WorkManager workManager) {
        this.workManager = workManager;
        log = new LogHelper(getClass());
    }

    /**
     * Any action string schedules a job, but only power connected or disconnected actions make
     * that job write an event.
     */
    public void schedulePowerChangeJob(String intentAction, long currentTime) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(PowerChangeJob.class);
        Data.Builder dataBuilder = new Data.Builder();
        dataBuilder.putString(PowerChangeJob.INTENT_ACTION_KEY, intentAction);
        dataBuilder.putLong(PowerChangeJob.EXTRA_CURRENT_TIME, currentTime);
        Data data = dataBuilder.build();
        builder.setInputData(data);
        OneTimeWorkRequest workRequest = builder
                .addTag(PowerChangeJob.TAG)
                .build();

        // This is a plain enqueue, not unique work, so two quick calls queue two separate jobs.
        workManager.enqueue(workRequest);

        log.debug(StringBuilders.newStringBuilder("Scheduling PowerChangeJob with id: ")
                .append(workRequest.getId()).toString());
    }
}
