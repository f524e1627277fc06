/*
 * Enqueues the two upload jobs with WorkManager as unique one-time work, each under its own name
 * so they never replace each other.
 */
package com.garvimex.base.update.job;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.garnenex.common.util.TimeUtils;

import java.util.concurrent.TimeUnit;

public final class UploadScheduler {
    /**
     * One hour, 3,600,000 ms, used as the linear backoff delay for UploadJob retries, so the nth
     * retry waits about n hours.
     */
    public static final long uploadIntervalMillis = TimeUtils.TimeUnit.HOURS.toMillis(1);

    public static void scheduleUpload(Context context, boolean wifiOnly) {
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiresDeviceIdle(false);
        // Wi-Fi-only uploads need an unmetered network; otherwise any network that is not roaming
        // will do.
        constraintsBuilder.setRequiredNetworkType(wifiOnly ? NetworkType.UNMETERED : NetworkType.NOT_ROAMING);
        OneTimeWorkRequest uploadWorkRequest = new OneTimeWorkRequest.Builder(UploadJob.class)
                .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        uploadIntervalMillis,
                        TimeUnit.MILLISECONDS
                )
                .setConstraints(constraintsBuilder.build())
                .addTag("upload_tag")
                .build();
        // REPLACE cancels any pending or running work under upload_tag, so each call leaves only
        // the newest request with its current constraints.
        WorkManagerImpl.getInstance(context).enqueueUniqueWork(
                "upload_tag",
                ExistingWorkPolicy.REPLACE,
                uploadWorkRequest
        );
    }

    /**
     * Requires only a non-roaming network whatever the Wi-Fi-only setting, and sets no backoff, so
     * WorkManager's default applies.
     */
    public static void scheduleImmediateUpload(Context context) {
        OneTimeWorkRequest uploadJobRequest = new OneTimeWorkRequest.Builder(ImmediateUploadJob.class)
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.NOT_ROAMING)
                        .build()
                )
                .addTag("immediate_upload_job_tag")
                .build();
        WorkManagerImpl.getInstance(context).enqueueUniqueWork(
                "immediate_upload_job_tag",
                ExistingWorkPolicy.REPLACE,
                uploadJobRequest
        );
    }
}
