/*
 * Runs one upload of queued records under WorkManager. The worker takes its dependencies from the
 * shared component and sends the queued records unless logging is enabled. It maps the send result
 * to an optional telemetry error code pushed onto the event channel, then turns the result into a
 * work outcome. Successful results store the completion time under "burgerJob" in the default
 * settings' preferences. Retryable results either retry with backoff or, when server throttling
 * starts or stops, enqueue a differently configured replacement and fail this run.
 */
package com.avast.android.burger.internal.scheduling

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.avast.android.burger.BurgerConfig
import com.avast.android.burger.event.ClientTelemetryEvent
import com.avast.android.burger.event.TemplateBurgerEvent
import com.avast.android.burger.internal.dagger.ComponentHolder
import com.avast.android.burger.internal.server.DataSenderHelper
import com.avast.android.burger.settings.DefaultSettings
import com.avast.android.burger.settings.Settings
import com.avast.android.burger.util.LH
import com.avast.android.utils.async.ThreadUtils
import kotlinx.coroutines.channels.Channel
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class UploadWorker(appContext: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(appContext, workerParameters) {

    @Inject
    lateinit var settings: Settings

    @Inject
    lateinit var config: BurgerConfig

    @Inject
    lateinit var helper: DataSenderHelper

    @Inject
    lateinit var channel: Channel<TemplateBurgerEvent>


    override suspend fun doWork(): Result {
        val component = ComponentHolder.component
        val result: Int
        // Injection must happen before any lateinit field is read; without a component the run is
        // retried rather than crashing on an uninitialized property.
        if (component != null) {
            component.inject(this)
        } else {
            LH.log.verbose("Worker DI failed.")
            return Result.Retry()
        }

        if (config.isLoggingEnabled) {
            // Nothing is sent in debug mode, the run counts as successful.
            result = 2
        } else {
            result = helper.sendQueuedRecords()
            // Results 1 to 3 are successful and report no telemetry.
            val errorCode = when (result) {
                1, 2, 3 -> null
                // Result 4 still counts as success below but reports error code 2; any unlisted
                // result reports 0.
                4 -> 2
                6 -> 4
                7 -> 5
                8 -> 6
                9 -> 7
                10 -> 8
                else -> {
                    0
                }
            }
            if (errorCode != null) {
                addTelemetryEvent(errorCode)
            }
        }

        return when (result) {
            1, 2, 3, 4 -> {
                if (inputData.getBoolean("forced", false)) {
                    (settings as DefaultSettings).prefs.edit()
                        .putLong("burgerJob", System.currentTimeMillis()).apply()
                } else {
                    (settings as DefaultSettings).prefs.edit()
                        .putLong("burgerJob", System.currentTimeMillis()).apply()
                }
                Result.Success()
            }

            6, 7, 8, 9 -> {
                // Result 6 is treated as server throttling, while 7 to 9 are ordinary retryable
                // failures.
                val tooManyRequest = result == 6

                // A change of backoff mode replaces this work with a newly configured request.
                if (tooManyRequest != inputData.getBoolean("server_backoff", false)) {
                    val request = createRequest().setInputData(
                        Data.Builder()
                            .putAll(inputData.keyValueMap)
                            .putBoolean("server_backoff", tooManyRequest)
                            .build()
                    ).also {
                        // A throttled request waits an hour and backs off exponentially from an
                        // hour; leaving throttling resumes after ten seconds without custom
                        // backoff criteria.
                        if (tooManyRequest) {
                            it.addTag("server_backoff")
                                .setInitialDelay(1, TimeUnit.HOURS)
                                .setBackoffCriteria(
                                    BackoffPolicy.EXPONENTIAL,
                                    1,
                                    TimeUnit.HOURS
                                )
                        } else {
                            it.setInitialDelay(10, TimeUnit.SECONDS)
                        }
                    }.build()
                    // Returning Failure stops WorkManager from retrying this run, leaving the
                    // replacement request to carry on.
                    ThreadUtils.runAsync {
                        WorkManagerImpl.getInstance(applicationContext)
                            .enqueueUniqueWork("UploadWorker", ExistingWorkPolicy.REPLACE, request)
                    }
                    Result.Failure()
                } else {
                    // The backoff mode is unchanged, so WorkManager retries using the backoff
                    // criteria already on this request.
                    Result.Retry()
                }
            }

            else -> Result.Failure()
        }
    }

    /**
     * Builds a client telemetry event whose type array ends in the error code and logs it. The
     * event is sent on the channel only when tracking is enabled, and the send suspends while the
     * channel is full.
     */
    private suspend fun addTelemetryEvent(errorCode: Int) {
        TemplateBurgerEvent.newBuilder()
            .apply { setEventType(intArrayOf(42, 1, errorCode)) }
            .let { ClientTelemetryEvent(it) }
            .also { LH.log.verbose("bJR: $it") }
            .takeIf { config.isTrackingEnabled }
            ?.let { channel.send(it) }
    }

    companion object {
        /**
         * Every upload request needs a network that is not roaming and carries the UploadWorker
         * tag; callers add the delay, input data and extra tags before building.
         */
        internal fun createRequest(): OneTimeWorkRequest.Builder {
            return OneTimeWorkRequest.Builder(UploadWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.NOT_ROAMING)
                        .build()
                )
                .addTag("UploadWorker")
        }
    }
}
