/*
 * Resolves HTTP 400 failures of the file-create call. Whether the failure is a DvError or some
 * other network error, it returns the status code and exception unchanged. A bad request is never
 * retried, however many times the caller has retried so far.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file.create.errors

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.base.NetworkErrorStrategy
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.ErrorResolution
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.RequestPreResult

internal class BadRequestErrorStrategy(
    private val maxRetriesAllowed: Int
) : NetworkErrorStrategy() {
    /**
     * Fixed at 400, the status this strategy declares as its own.
     */
    override val networkErrorCode: Int
        get() = 400

    /**
     * Handles the error and returns a resolution.
     * @param error Details of the error.
     */
    override fun handleError(error: RequestPreResult.NetworkError, timesRetried: Int): ErrorResolution =
        when (error) {
            is RequestPreResult.DvError -> handleDvError(error)
            else -> ErrorResolution.ReturnNetworkError(error.code, error.exception)
        }

    /**
     * Gives the same result as the generic branch, reading code and exception from the DvError
     * receiver through with.
     */
    private fun handleDvError(dvError: RequestPreResult.DvError): ErrorResolution =
        with(dvError) {
            ErrorResolution.ReturnNetworkError(code, exception)
        }
}
