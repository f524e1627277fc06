/*
 * Typed request result: Success keeps a status code and a non-null value, while any Error exposes
 * an exception, narrowed to NetworkException with a code for network failures.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.base.request.response

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions.NetworkException

sealed class Response<T> {

    data class Success<T : Any>(val code: Int, val value: T) : Response<T>()

    open class Error<T>(open val exception: Exception) : Response<T>()

    data class NetworkError<T>(val code: Int, override val exception: NetworkException) : Error<T>(exception)

    data class LocalError<T>(override val exception: Exception): Error<T>(exception)
}
