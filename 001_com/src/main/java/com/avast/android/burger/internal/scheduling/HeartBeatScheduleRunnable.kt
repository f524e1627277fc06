/*
 * Enqueues HeartBeatWorker as unique periodic work repeating every intervalMillis, under the name
 * and tag HeartBeatWorker.
 */
package com.avast.android.burger.internal.scheduling

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.TimeUnit

internal class HeartBeatScheduleRunnable(
    private val context: Context,
    private val replace: Boolean,
    private val intervalMillis: Long
) : Runnable {
    override fun run() {
        // With replace, any existing schedule is cancelled and swapped for this one, taking the
        // new interval. Otherwise an existing schedule stays unchanged.
        WorkManagerImpl.getInstance(context).enqueueUniquePeriodicWork("HeartBeatWorker",
            if (replace) ExistingPeriodicWorkPolicy.REPLACE else ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(HeartBeatWorker::class.java, intervalMillis, TimeUnit.MILLISECONDS)
                .addTag("HeartBeatWorker").build())
    }

}
