package com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.base

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.ErrorResolution
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.RequestPreResult

/**
 * Decides what a request does about one network error code: retry, or return the error.
 */
abstract class NetworkErrorStrategy {
    /** The HTTP status code this strategy handles. */
    abstract val networkErrorCode: Int

    abstract fun handleError(error: RequestPreResult.NetworkError, timesExecuted: Int): ErrorResolution

    override fun toString(): String = "${javaClass.simpleName}($networkErrorCode)"
}
