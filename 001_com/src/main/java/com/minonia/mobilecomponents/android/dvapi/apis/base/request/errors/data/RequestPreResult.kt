/*
 * Sealed classification of a request's raw outcome: Success keeps the code and an untyped value,
 * while Error splits into network errors (code plus NetworkException) and local errors.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions.NetworkException
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions.impl.DvException

sealed class RequestPreResult {

    class Success(val code: Int, val value: Any) : RequestPreResult()

    open class Error : RequestPreResult()

    open class NetworkError(
        val code: Int,
        open val exception: NetworkException
    ) : Error()

    /**
     * Builds its NetworkException from the message and optional cause.
     */
    class UnknownNetworkError(code: Int, message: String, cause: Exception? = null) : NetworkError(code, NetworkException(message, cause))

    /**
     * Narrows exception to DvException, which also reaches the parent constructor.
     */
    class DvError(code: Int, override val exception: DvException) : NetworkError(code, exception)

    class LocalError(val exception: Exception) : Error()
}
