/*
 * Schedules a single run of DeviceInfoWorker under a unique work name, one minute from now.
 */
package com.avast.android.burger.internal.scheduling

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.TimeUnit

internal class DeviceInfoScheduleRunnable(private val context: Context) : Runnable {
    override fun run() {
        // KEEP leaves a DeviceInfoWorker that is already pending or running in place, so repeated
        // calls don't stack runs. Each retry waits 10 s longer than the one before.
        WorkManagerImpl.getInstance(context).enqueueUniqueWork("DeviceInfoWorker", ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(DeviceInfoWorker::class.java).setInitialDelay(1, TimeUnit.MINUTES)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS).build())
    }
}
