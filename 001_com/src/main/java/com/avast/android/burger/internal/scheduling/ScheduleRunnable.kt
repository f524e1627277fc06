/*
 * Computes how long to wait so that uploads line up with a fixed period counted from a not-before
 * timestamp, then enqueues one upload request with that delay under the shared unique name. With
 * restart set, pending upload work is replaced; otherwise existing work is kept and this request
 * is dropped.
 */
package com.avast.android.burger.internal.scheduling

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.impl.WorkManagerImpl
import com.avast.android.burger.util.LH
import java.util.concurrent.TimeUnit

internal class ScheduleRunnable(
    private val upLoadJobPeriodicity: Long,
    private val uploadJobNotBeforeTimeStamp: Long,
    private val context: Context,
    private val restart: Boolean
) : Runnable {

    override fun run() {
        // A period under 1 ms skips the slot calculation, so the getter falls back to a 1 ms
        // delay.
        if (upLoadJobPeriodicity < 1) {
            LH.log.warn("Too small value was supplied for upload, planning immediate job.")
        }

        val upLoadJobStartDelay = this.upLoadJobStartDelay
        val unit = TimeUnit.MILLISECONDS
        LH.log.warn("Scheduling delay: ${unit.toMinutes(upLoadJobStartDelay)} minutes")

        WorkManagerImpl.getInstance(context).enqueueUniqueWork(
            "UploadWorker", if (restart) {
                ExistingWorkPolicy.REPLACE
            } else {
                ExistingWorkPolicy.KEEP
            },
            UploadWorker.createRequest()
                .setInitialDelay(upLoadJobStartDelay, unit)
                .build()
        )
    }

    // Time left until the next periodic slot after the not-before timestamp, at least 1 ms.
    private val upLoadJobStartDelay: Long
        get() {
            var initialDelay: Long = 1
            if (upLoadJobPeriodicity >= 1) {
                val currentTime = System.currentTimeMillis()
                val nextTimeStamp = uploadJobNotBeforeTimeStamp + upLoadJobPeriodicity
                initialDelay = if (nextTimeStamp < currentTime) {
                    // Once the first slot has passed, the delay runs to the next multiple of the
                    // period after the timestamp: with timestamp 0, period 60000 and now 150000,
                    // the delay is 60000 - 150000 % 60000 = 30000 ms. Landing exactly on a
                    // multiple gives a full period, not zero.
                    upLoadJobPeriodicity - (currentTime - uploadJobNotBeforeTimeStamp) % upLoadJobPeriodicity
                } else if (nextTimeStamp == currentTime) {
                    1
                } else {
                    nextTimeStamp - currentTime
                }
            }
            return initialDelay
        }
}
