/*
 * Turns boot and shutdown broadcasts into one-time WorkManager requests for DevicePowerJob, but
 * only when an API key is stored. The broadcast action travels in the request's input data, and
 * the job uses it to decide which event to record.
 */
package com.garvimex.dm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.garnenex.common.helper.LogHelper;
import com.garvimex.base.data.model.CredentialsManager;
import com.garvimex.devicemanagement.job.DevicePowerJob;
import com.garvimex.devicemanagement.job.DevicePowerSchedulerLogTag;

public class DevicePowerReceiver extends BroadcastReceiver {

    public LogHelper logger;

    public DevicePowerReceiver() { this.logger = new LogHelper(DevicePowerReceiver.class); }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action, a null intent or a missing API key leaves the broadcast ignored with
        // nothing enqueued.
        if (intent != null
                && CredentialsManager.create(context).hasApiKey()
                && (Intent.ACTION_BOOT_COMPLETED
                        .equals(intent.getAction()) || Intent.ACTION_SHUTDOWN
                        .equals(intent.getAction()))) {
            logger.debug("Broadcast Received; Device Power Service");
            WorkManager manager = WorkManagerImpl.getInstance(context);
            LogHelper schedulerLogger = new LogHelper(DevicePowerSchedulerLogTag.class);
            String intentAction = intent.getAction();
            OneTimeWorkRequest.Builder requestBuilder =
                        new OneTimeWorkRequest.Builder(DevicePowerJob.class);
            // This key must match the one DevicePowerJob reads; otherwise the job sees no action
            // and reports itself unregistered.
            requestBuilder.setInputData(new Data.Builder()
                        .putString("original_intent_action", intentAction).build());
            OneTimeWorkRequest req =
                        requestBuilder.addTag("device_power_job_tag").build();
            // Each qualifying broadcast enqueues a separate request; nothing here replaces an
            // earlier one that is still pending.
            manager.enqueue(req);
            schedulerLogger.debug("Scheduling DevicePowerJob with ID " + req.getId());
        }
    }
}
