/*
 * Enqueues UserPropertyUpdateJob as unique one-time work that needs any connected network.
 */
package com.garvimex.base.update.job;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import java.util.concurrent.TimeUnit;

public final class UserPropertyUpdateScheduler {

    public static void scheduleUserPropertyUpdate(Context context) {
        // Exponential backoff starts at 30 seconds and doubles on each retry: 30, 60, 120 seconds
        // and so on.
        OneTimeWorkRequest updatePropertyRequest = new OneTimeWorkRequest.Builder(UserPropertyUpdateJob.class)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .addTag("user_property_update_job")
                .build();
        // REPLACE drops any earlier request under user_property_update_job, so repeated calls
        // leave one pending update.
        WorkManagerImpl.getInstance(context.getApplicationContext()).enqueueUniqueWork(
                "user_property_update_job",
                ExistingWorkPolicy.REPLACE,
                updatePropertyRequest
        );
    }
}
