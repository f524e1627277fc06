/*
 * Describes one typed API call: its method, path, headers, body and response conversion, and how
 * its failures are resolved. handleError sends local errors to handleLocalError. It sends network
 * errors to the strategy registered for that code with addNetworkErrorStrategy, or to an
 * overridable fallback when no strategy matches. Error bodies are parsed from XML into a DV error,
 * and the raw text is kept if parsing fails. All instances share one lazily built XML converter.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.base.request

import com.minonia.android.network.utils.NetworkUtils
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.Body
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.base.NetworkErrorStrategy
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.ErrorResolution
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.RequestPreResult
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions.impl.DvException
import com.minonia.mobilecomponents.android.dvapi.helpers.XmlResponseBodyConverter
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Errors

import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

abstract class Request<T : Any> {
    companion object {
        /**
         * Because this sits in the companion object, it is built on first use and shared by every
         * Request subclass.
         */
        private val xmlResponseConverter: XmlResponseBodyConverter by lazy {
            XmlResponseBodyConverter(xmlMapper = NetworkUtils.getXmlMapper())
        }
    }

    abstract val type: Type
    abstract fun getUrlPath(): String
    abstract fun convertResponse(code: Int, responseBody: ResponseBody): T
    open val headers: Map<String, String> = mutableMapOf()
    abstract fun getBody(): Body

    /**
     * Keyed by HTTP error code, and addNetworkErrorStrategy keeps it to at most one strategy per
     * code.
     */
    private val networkErrorStrategies: MutableMap<Int, NetworkErrorStrategy> = mutableMapOf()

    private fun handleNetworkError(error: RequestPreResult.NetworkError, timesExecuted: Int): ErrorResolution {
        // A code with no registered strategy goes to handleNetworkErrorFallback, for example 500
        // when only 401 has a strategy.
        val strategy = networkErrorStrategies[error.code]
        return if (strategy == null) {
            handleNetworkErrorFallback(error = error)
        } else {
            strategy.handleError(error = error, timesExecuted = timesExecuted)
        }
    }

    open fun handleNetworkErrorFallback(error: RequestPreResult.NetworkError): ErrorResolution =
        ErrorResolution.ReturnNetworkError(
            code = error.code,
            exception = error.exception
        )

    open fun handleLocalError(error: RequestPreResult.LocalError, timesExecuted: Int): ErrorResolution =
        ErrorResolution.ReturnLocalError(
            exception = error.exception
        )

    /**
     * A second strategy for the same code throws instead of replacing the first, so registration
     * order cannot quietly change which strategy runs.
     */
    fun addNetworkErrorStrategy(strategy: NetworkErrorStrategy) {
        val networkErrorCode = strategy.networkErrorCode
        if (networkErrorStrategies.containsKey(key = networkErrorCode)) {
            throw IllegalArgumentException("There's an existing network error strategy handling the error code: '$networkErrorCode' -> ${networkErrorStrategies[networkErrorCode]}")
        }
        networkErrorStrategies[networkErrorCode] = strategy
    }

    /**
     * Any Error subtype other than LocalError or NetworkError reaches the else branch and throws
     * IllegalArgumentException.
     */
    fun handleError(error: RequestPreResult.Error, timesExecuted: Int): ErrorResolution =
        when (error) {
            is RequestPreResult.LocalError -> handleLocalError(error = error, timesExecuted = timesExecuted)
            is RequestPreResult.NetworkError -> handleNetworkError(error = error, timesExecuted = timesExecuted)
            else -> throw IllegalArgumentException()
        }

    internal fun getXmlResponseBodyConverter(): XmlResponseBodyConverter = xmlResponseConverter

    open fun getDefaultErrorMessage(): String = "Unknown Error"

    open fun convertNetworkErrorResponse(code: Int, responseBody: ResponseBody?): RequestPreResult.NetworkError =
        if (responseBody == null) {
            // With no body, the message comes from getDefaultErrorMessage, which subclasses may
            // override.
            RequestPreResult.UnknownNetworkError(code = code, message = getDefaultErrorMessage())
        } else {
            // A body can be read only once, so its text is kept for the fallback below.
            val text = responseBody.string()
            try {
                // The kept text is wrapped in a new body with the original content type before it
                // is parsed, and any exception from errors.code.toInt() also ends in the catch
                // below.
                val errors = getXmlResponseBodyConverter().convert(value = text.toResponseBody(responseBody.contentType()), cls = Errors::class.java)
                RequestPreResult.DvError(
                    code = code,
                    exception = DvException(
                        dvErrorCode = errors.code.toInt(),
                        errorMessage = errors.message
                    )
                )
            } catch (ex: Exception) {
                // The body could not be read as a DV error, so the raw text is returned instead
                RequestPreResult.UnknownNetworkError(
                    code = code,
                    message = text,
                    cause = ex
                )
            }
        }

    enum class Type {
        GET, POST
    }
}
