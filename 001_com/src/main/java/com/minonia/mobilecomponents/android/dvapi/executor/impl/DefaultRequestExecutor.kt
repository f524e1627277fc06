package com.minonia.mobilecomponents.android.dvapi.executor.impl

import com.minonia.android.network.utils.NetworkLogger
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.Request
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.ErrorResolution
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.RequestPreResult
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.Response
import com.minonia.mobilecomponents.android.dvapi.executor.RequestExecutor
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConnectivity
import okhttp3.OkHttpClient
import okhttp3.Request.Builder

/**
 * Executes a [Request] over OkHttp, retrying failed calls as directed by the request's error handling.
 */
class DefaultRequestExecutor<T : Any>(
    request: Request<T>,
    private val connectivity: DvConnectivity,
    private val logger: NetworkLogger,
) : RequestExecutor<T>(request) {

    /**
     * Lazy, so the client is fetched from connectivity on the first call rather than at
     * construction.
     */
    private val okHttpClient: OkHttpClient by lazy { connectivity.dvOkHttpClient }

    /**
     * Executes the request, retrying if needed, and returns a response object.
     * This method itself needs to be run on a background thread.
     */
    override fun execute() = doExecute(buildOkhttpRequest())

    /**
     * Retries by recursion. timesRetried starts at 0 and grows by one per retry, so with a cap of
     * 5 a request runs at most six times.
     */
    private fun doExecute(
        okRequest: okhttp3.Request,
        timesRetried: Int = 0
    ): Response<T> {
        return when (val result = runRequest(okRequest)) {
            is RequestPreResult.Success -> {
                // return success
                createSuccessResponse(result)
            }
            else -> {
                // Every non-Success result must be an Error subtype for this cast to hold.
                val error = result as RequestPreResult.Error
                // error -> ask which action to take in case of error
                when (val resolution = request.handleError(error, timesRetried)) {
                    // In case of retry, try again after resolution.waitMillis milliseconds
                    is ErrorResolution.Retry -> {
                        // The cap overrides the request's own policy; once timesRetried reaches
                        // it, the last error is returned instead of retrying.
                        if (hasNotReachedGlobalMaxRetries(timesRetried)) {
                            waitBeforeRetryingIfNeeded(resolution.waitMillis)
                            doExecute(okRequest, timesRetried + 1)
                        } else {
                            // error returned from server was not dealt with and has exceeded max retries
                            convertPreErrorToResponseError(error)
                        }
                    }
                    // return appropriate error
                    else -> convertErrorResolutionToResponseError(resolution)
                }
            }
        }
    }

    /**
     * Exceptions from the call or from body conversion become LocalError, so they still go through
     * handleError and may be retried. The response is closed on every path, after buildResponse
     * has read the body.
     */
    private fun runRequest(okRequest: okhttp3.Request): RequestPreResult {
        var okResponse: okhttp3.Response? = null
        return try {
            okResponse = okHttpClient.newCall(okRequest).execute()

            buildResponse(okResponse)
        } catch (exception: Exception) {
            logger.error(LOG_TAG, "Exception when making request", exception)
            RequestPreResult.LocalError(exception)
        } finally {
            okResponse?.close()
        }
    }

    private fun waitBeforeRetryingIfNeeded(waitMillis: Long) {
        // A zero or negative wait retries immediately.
        if (waitMillis > 0) {
            threadSleep(waitMillis)
        }
    }

    private fun buildResponse(okResponse: okhttp3.Response): RequestPreResult {
        val respCode = okResponse.code
        // isSuccessful means a 2xx code; any other code goes to the request's own error
        // conversion, whose body may be null.
        return if (okResponse.isSuccessful) {
            RequestPreResult.Success(
                respCode,
                request.convertResponse(respCode, okResponse.body!!)
            )
        } else {
            request.convertNetworkErrorResponse(respCode, okResponse.body)
        }
    }

    /**
     * Only LocalError and NetworkError are expected here; any other Error subtype throws
     * IllegalArgumentException.
     */
    private fun convertPreErrorToResponseError(error: RequestPreResult.Error): Response.Error<T> =
        when (error) {
            is RequestPreResult.LocalError -> {
                Response.LocalError<T>(error.exception)
            }
            is RequestPreResult.NetworkError -> {
                Response.NetworkError<T>(error.code, error.exception)
            }
            else -> {
                throw IllegalArgumentException()
            }
        }

    /**
     * A non-retry resolution must be ReturnLocalError or ReturnNetworkError; anything else throws
     * IllegalArgumentException.
     */
    private fun convertErrorResolutionToResponseError(resolution: ErrorResolution): Response.Error<T> =
        when (resolution) {
            is ErrorResolution.ReturnLocalError -> {
                Response.LocalError<T>(resolution.exception)
            }
            is ErrorResolution.ReturnNetworkError -> {
                Response.NetworkError<T>(resolution.code, resolution.exception)
            }
            else -> {
                throw IllegalArgumentException()
            }
        }

    /**
     * Unchecked cast: value is whatever request.convertResponse produced for this request.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createSuccessResponse(preResult: RequestPreResult.Success) = Response.Success<T>(
        preResult.code,
        preResult.value as T
    )

    internal fun threadSleep(waitMillis: Long) {
        Thread.sleep(waitMillis)
    }

    private fun hasNotReachedGlobalMaxRetries(timesExecuted: Int) =
        timesExecuted < GLOBAL_MAX_AMOUNT_OF_RETRIES

    /**
     * Builds the okhttp request object.
     */
    private fun buildOkhttpRequest(): okhttp3.Request {
        return createOkHttpRequestBuilder()
            .url(getUrl(request.getUrlPath()))
            .let {
                if (request.type == Request.Type.POST) {
                    // If request is a post request, we add the body object
                    it.post(request.getBody().get())
                } else {
                    // Otherwise we just create a get request
                    it
                }
            }
            .addHeaders()
            .build()
    }

    /**
     * Adds the headers in the Request object into the okhttp request builder.
     */
    private fun Builder.addHeaders(): Builder {
        return apply {
            // addHeader keeps repeated names as separate entries instead of replacing earlier
            // values.
            request.headers.forEach { (key, value) -> addHeader(key, value) }
        }
    }

    internal fun createOkHttpRequestBuilder(): Builder = Builder()

    private fun getUrl(path: String): String {
        return "${connectivity.apiBaseUrl}/$path".replace(sequentialSlashRegex, "/")
    }

    companion object {
        // Upper bound on retries, regardless of what the request's error handling asks for
        private const val GLOBAL_MAX_AMOUNT_OF_RETRIES = 5
        private val LOG_TAG: String? = DefaultRequestExecutor::class.simpleName
        /**
         * The lookbehind skips slashes that follow a colon, so the "//" after the scheme stays
         * intact.
         */
        private val sequentialSlashRegex = "(?<!:)\\/{2,}".toRegex()
    }
}
