/*
 * Holds the WorkManager instance for the given context together with guid and apiKey, and the
 * default backoff policy is linear.
 */
package com.avast.android.sdk.antivirus.partner.internal

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.impl.WorkManagerImpl

class WorkScheduler(context: Context, val guid: String, val apiKey: String) {

    val workManager: WorkManagerImpl = WorkManagerImpl.getInstance(context)

    companion object {
        val DEFAULT_BACKOFF_POLICY = BackoffPolicy.LINEAR
    }
}
