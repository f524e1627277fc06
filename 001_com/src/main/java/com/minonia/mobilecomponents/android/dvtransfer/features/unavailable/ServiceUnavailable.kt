/*
 * Suspends the calling coroutine after an HTTP 503 response for the wait the server or
 * configuration asks for. handle spots the status and pulls the Retry-After header by
 * case-insensitive name; handle503 converts it through RetryAfterParser, falls back to the
 * configured default, and delays only for a positive result.
 */
package com.minonia.mobilecomponents.android.dvtransfer.features.unavailable

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvtransfer.features.retry.RetryAfterParser
import javax.inject.Inject
import kotlinx.coroutines.delay
import okhttp3.Response

public class ServiceUnavailable @Inject constructor(
    private val log: Log,
    private val retryAfterParser: RetryAfterParser,
) {

    /**
     * True only for a 503, returned after any wait ends; a null response or any other status gives
     * false at once.
     */
    public suspend fun handle(response: Response?): Boolean {
        var isServiceUnavailable = false
        if (response != null) {
            val code = response.code
            isServiceUnavailable = ServiceUnavailable.isServiceUnavailable(code)
            if (isServiceUnavailable) {
                var retryAfter: String? = null
                val headers = response.headers
                for (key in headers.names()) {
                    if ("Retry-After".equals(key, ignoreCase = true)) {
                        retryAfter = headers[key]
                        break
                    }
                }
                handle503(retryAfter)
            }
        }
        return isServiceUnavailable
    }

    private suspend fun handle503(retryAfter: String?) {
        log.debug(TAG, "handle503, retryAfter = $retryAfter")
        var delay = retryAfterParser.parseRetryAfter(retryAfter)
        if (delay <= 0) {
            // fall back to the configured retry-after value
            delay = retryAfterParser.parseRetryAfter(retryAfter = retryAfterParser.dvtConfigurable.defaultRetryAfter.toString())
        }
        if (delay <= 0) {
            delay = 0
        }
        log.debug(TAG, "handle503, delay = $delay")
        if (delay > 0) {
            delay(delay)
            log.debug(TAG, "handle503, after delay")
        }
    }

    public companion object {
        private const val TAG = "ServiceUnavailable"

        public fun isServiceUnavailable(code: Int): Boolean = code == 503
    }
}
