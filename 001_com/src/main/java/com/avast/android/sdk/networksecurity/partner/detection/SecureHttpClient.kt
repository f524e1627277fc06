/*
 * Runs an OkHttp request synchronously on the IO dispatcher, using the client taken from the
 * holder. If the call fails, it logs the exception message and returns null instead of throwing.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response

class SecureHttpClient @Inject constructor(private val urlManager: UrlDecryptor, private val okHttpClientHolder: OkHttpClientHolder, private val logger: SdkLogs) {
    var enabled = false

    suspend fun execute(request: Request): Response? = withContext(Dispatchers.IO) {
                try {
                    with(okHttpClientHolder.client.value) {
                        // A non-null Response belongs to the caller, who must close it to release
                        // the connection.
                        newCall(request).execute()
                    }
                } catch (e: Exception) {
                    logger.hnsLog.error("${this.javaClass.name}: ${e.message}")
                    null
                }
    }
}
