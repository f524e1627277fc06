/*
 * Sealed choice of how to handle a request error: retry after waitMillis, or return a network
 * error with its code, or a local error.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions.NetworkException

sealed class ErrorResolution {

    data class Retry(val waitMillis: Long = 0) : ErrorResolution()

    data class ReturnNetworkError(val code: Int, val exception: NetworkException) : ErrorResolution()

    data class  ReturnLocalError(val exception: Exception) : ErrorResolution()
}
