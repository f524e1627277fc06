/*
 * Keeps a WorkManager handle and uses it to enqueue a daily background scan job. The constructor
 * first fetches the WorkManager instance. If that throws, it initializes WorkManager with a
 * default configuration and fetches the instance again, logging each failure. schedule() then
 * enqueues unique periodic work under a fixed name, and ScheduleScanGatewayImpl cancels the job by
 * that same name.
 */
package com.garvimex.android.avast.schedule_scan

import android.content.Context
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.impl.WorkManagerImpl
import com.garvimex.android.avast.schedule_scan.worker.ScheduleScanWorker
import com.garvimex.android.util.bugtracker.BugTracker
import java.util.concurrent.TimeUnit

class ScheduledScanManagerImpl(context: Context) {
    /**
     * Stays null if both attempts in init fail. In that case schedule() enqueues nothing, and
     * callers that reach it through ?. skip cancelling.
     */
    var workManager: WorkManagerImpl? = null
        private set
    val interval: TimeUnit = TimeUnit.DAYS

    init {
        try {
            workManager = WorkManagerImpl.getInstance(context.applicationContext)
        } catch (e: IllegalStateException) {
            BugTracker.getInstance().recordException(e)
        }

        // WorkManager was not available yet: initialize it with a default configuration and retry
        if (workManager == null) {
            try {
                WorkManagerImpl.initialize(context.applicationContext, Configuration.Builder().build())
                workManager = WorkManagerImpl.getInstance(context.applicationContext)
            } catch (e: IllegalStateException) {
                BugTracker.getInstance().recordError("WorkManager.initialize() or WorkManager.getInstance(context:) second attempt failed", e)
            }
        }
    }

    fun schedule() {
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val request = PeriodicWorkRequest.Builder(ScheduleScanWorker::class.java, 1, interval).addTag("schedule_scan_job_tag").setConstraints(constraints).build()
        // KEEP leaves an already enqueued job with this name untouched, so calling schedule()
        // again does not restart the one-day period.
        workManager?.enqueueUniquePeriodicWork("schedule_scan_job_tag", ExistingPeriodicWorkPolicy.KEEP, request)
    }
}
