/*
 * Resolves HTTP 409 failures of the file-create call. It asks for a retry only when the DV error
 * code says a repository write is still in process and retries remain. Each retry waits longer
 * than the one before. Any other conflict, and any non-DvError failure, is returned to the caller
 * as a network error.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file.create.errors

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.base.NetworkErrorStrategy
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.ErrorResolution
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.RequestPreResult

internal class ConflictErrorStrategy(
    private val maxRetriesAllowed: Int,
    private val timeIntervalBetweenRetriesMillis: Long
) : NetworkErrorStrategy() {
    /**
     * Fixed at 409, the status this strategy declares as its own.
     */
    override val networkErrorCode: Int
        get() = 409

    /**
     * Handles the error and returns a resolution.
     * @param error Details of the error.
     */
    override fun handleError(error: RequestPreResult.NetworkError, timesRetried: Int): ErrorResolution =
        when (error) {
            is RequestPreResult.DvError -> handleDvError(error, timesRetried)

            else -> ErrorResolution.ReturnNetworkError(error.code, error.exception)
        }

    private fun handleDvError(dvError: RequestPreResult.DvError, timesRetried: Int): ErrorResolution =
        with(dvError) {
            // Both conditions must hold. With an interval of 500 and a limit of 3, calls with
            // timesRetried 0, 1 and 2 return delays of 500, 1000 and 1500. The call with
            // timesRetried 3 falls to the error branch.
            if (exception.dvErrorCode == DV_ERROR_REPOSITORY_WRITE_IN_PROCESS && timesRetried < maxRetriesAllowed) {
                // The delay grows linearly with each retry.
                ErrorResolution.Retry(
                    timeIntervalBetweenRetriesMillis * (timesRetried + 1)
                )
            } else {
                // Reached for other DV codes or once timesRetried reaches maxRetriesAllowed, which
                // stops the retry loop.
                ErrorResolution.ReturnNetworkError(code, exception)
            }
        }

    companion object {
        /**
         * Compared against exception.dvErrorCode in handleDvError.
         */
        private const val DV_ERROR_REPOSITORY_WRITE_IN_PROCESS = 2301
    }
}
