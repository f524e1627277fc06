/*
 * Enqueues an almost immediate upload under the same unique work name as the scheduled uploads,
 * replacing whatever upload work is pending.
 */
package com.avast.android.burger.internal.scheduling

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.TimeUnit

internal class ScheduleNowRunnable(private val context: Context) :
    Runnable {
    override fun run() {
        // The forced tag and input flag let the worker tell this run apart after a successful
        // send; the 1 ms delay starts it almost at once.
        WorkManagerImpl.getInstance(context).enqueueUniqueWork(
            "UploadWorker",
            ExistingWorkPolicy.REPLACE,
            UploadWorker.createRequest()
                .addTag("forced")
                .setInputData(
                    Data.Builder()
                        .putBoolean("forced", true)
                        .build()
                )
                .setInitialDelay(1, TimeUnit.MILLISECONDS).build()
        )
    }

}
