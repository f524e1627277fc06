/*
 * Resolves HTTP 404 failures of the file-create call. When the DV error code reports a missing
 * repository and retries remain, it first runs the injected callback and then asks for a retry.
 * Any other failure is returned as a network error.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file.create.errors

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.base.NetworkErrorStrategy
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.ErrorResolution
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.RequestPreResult

internal class NotFoundErrorStrategy(
    private val maxRetriesAllowed: Int,
    private val actionForDvError2100: () -> Unit
) : NetworkErrorStrategy() {
    override val networkErrorCode: Int
        get() = 404

    /**
     * Handles the error and returns a resolution.
     * @param error Details of the error.
     */
    override fun handleError(error: RequestPreResult.NetworkError, timesRetried: Int): ErrorResolution =
        when (error) {
            is RequestPreResult.DvError -> handleDvError(error, timesRetried)

            else -> ErrorResolution.ReturnNetworkError(error.code, error.exception)
        }

    private fun handleDvError(
        error: RequestPreResult.DvError,
        timesRetried: Int
    ): ErrorResolution = with(error) {
        // With maxRetriesAllowed 2, the callback and retry happen at timesRetried 0 and 1. At 2
        // the error is returned.
        if (exception.dvErrorCode == DV_ERROR_REPOSITORY_NOT_FOUND && timesRetried < maxRetriesAllowed) {
            // Runs synchronously before Retry is built, once per qualifying attempt. If it throws,
            // no resolution is returned.
            actionForDvError2100.invoke()
            // Passes no delay argument, so the retry uses Retry's default delay.
            ErrorResolution.Retry()
        } else {
            ErrorResolution.ReturnNetworkError(code, exception)
        }
    }

    companion object {
        private const val DV_ERROR_REPOSITORY_NOT_FOUND = 2100
    }
}
