package com.minonia.mobilecomponents.android.dvtransfer.upload.job

import com.minonia.mobilecomponents.android.dvapi.apis.DvApiBrowser
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.Response
import com.minonia.mobilecomponents.android.dvapi.apis.job.get.response.JobStatusResponse
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.delay

class BatchFileJobMonitor @AssistedInject constructor(
    @Assisted private val jobId: String,
    private val apiBrowser: DvApiBrowser,
    private val dvtConfigurable: DvtConfigurable,
) {

    private val jobPollWaitingIntervalMillis by lazy {
        (dvtConfigurable as DvtConfigurableImpl)
            .apiConfigManager
            .sncConfigProvider.digitalVault.dvUpload.fileCreateJobPollIntervalSecs * 1000L
    }
    /**
     * Both lazy values cast dvtConfigurable to DvtConfigurableImpl. Any other implementation fails
     * only when a value is first read, on the first Running status.
     */
    private val maxJobPollSuccessfulRequests by lazy {
        (dvtConfigurable as DvtConfigurableImpl)
            .maxFileCreateJobPollCount
    }

    @AssistedFactory
    interface Factory {
        fun create(jobId: String): BatchFileJobMonitor
    }

    /**
     * Executes the job status polling operation and handles results, retries, and failures.
     *
     * This function performs the following steps:
     * 1. Waits for `delayBeforeStart` (if provided) before executing the job status request.
     * 2. Uses `apiBrowser` to check the job status.
     * 3. If the request succeeds:
     *    - Returns the list of files for a successful job.
     *    - Retries the request if the job is still running, up to `maxJobPollSuccessfulRequests` times,
     *      with a delay of `jobPollWaitingIntervalMillis` between retries.
     *    - Throws an exception if the maximum number of retries is exceeded.
     *    - Throws an exception with the provided error code for failed jobs.
     * 4. If the request fails (network error or other exceptions), throws a `DvtException` with the appropriate error code.
     *
     * @param retryCount The current number of retry attempts.
     * @param delayBeforeStart Optional delay in milliseconds before starting the operation (default is null).
     * @return The list of files for a successful job, or an empty list for any other job status.
     * @throws DvtException If the job fails, retries are exhausted, or any error occurs during execution.
     */
    suspend fun doExecute(retryCount: Int, delayBeforeStart: Long? = null): List<FileNode> {
        delayBeforeStart?.let { delay(it) }
        val result = apiBrowser.job().get(jobId).execute()
        when (result) {
            is Response.Success -> {
                when (val jobStatus = result.value) {
                    is JobStatusResponse.Success -> return jobStatus.files
                    is JobStatusResponse.Running -> {
                        // retryCount counts the polls already made. If the first call passes 0 and
                        // the limit is 3, polls run at counts 0 to 3, so up to four requests are
                        // sent before this throws.
                        if (retryCount >= maxJobPollSuccessfulRequests) {
                            throw DvtException(
                                "err_io",
                                "File create job did not succeed after $maxJobPollSuccessfulRequests retries"
                            )
                        }
                        // Each retry is a recursive suspend call, so call depth is bounded by the
                        // poll limit. The wait interval is applied before the next request, not
                        // after this one.
                        return doExecute(
                            retryCount = retryCount + 1,
                            delayBeforeStart = jobPollWaitingIntervalMillis
                        )
                    }

                    is JobStatusResponse.Error -> {
                        throw DvtException(
                            jobStatus.error.code,
                            "File create Job failed with code: ${jobStatus.error.code}, message: ${jobStatus.error.message}"
                        )
                    }

                    else -> {
                        // Any other status returns an empty list instead of throwing, so callers
                        // cannot tell it apart from a successful job with no files.
                        return emptyList()
                    }
                }
            }

            is Response.Error -> {
                throw when (result) {
                    is Response.NetworkError -> {
                        // A network error keeps its own code. Other failures map to err_io, and
                        // the message may be null.
                        DvtException(result.code)
                    }

                    else -> {
                        DvtException("err_io", result.exception.message)
                    }
                }
            }
        }
    }
}
