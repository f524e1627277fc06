/*
 * Schedules the background submit of stored files through WorkManager, inside the session's
 * coroutine scope, so launch returns at once. The work is given the file submitter's guid and API
 * key as input. It starts after three minutes, runs only on an unmetered network and retries with
 * a three-minute backoff.
 */
package com.avast.android.sdk.antivirus.partner.internal

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.avast.android.sdk.antivirus.communityiq.internal.data.submit.scheduling.SubmitFileWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

internal class SubmitFileLauncher(private val parent: ScanSession) {
    fun launch() {
        parent.scope.launch {
            // A first read here builds the file submitter, and with it the HTTP client and
            // database it needs, inside the coroutine.
            val config = parent.tertiaryLazy.value.config
            Logs.submitFileLog.debug("Scheduling submit file.")

            val data = workDataOf("guid" to config.guid, "api_key" to config.apiKey)
            val request = OneTimeWorkRequestBuilder<SubmitFileWorker>()
                .setInputData(data)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.UNMETERED)
                        .build()
                )
                .setInitialDelay(3, TimeUnit.MINUTES)
                .setBackoffCriteria(
                    WorkScheduler.DEFAULT_BACKOFF_POLICY,
                    3,
                    TimeUnit.MINUTES
                )
                .build()
            // KEEP under this fixed name leaves an already pending or running submit in place and
            // drops the new request, so repeated launches do not stack up.
            config.workManager.enqueueUniqueWork(
                "SubmitFileWorker",
                ExistingWorkPolicy.KEEP,
                request
            )
        }
    }
}
