package com.avast.android.sdk.antivirus.partner.internal

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp

/**
 * A factory for creating a [HttpClient] instance.
 */
internal object HttpClientFactory : () -> Any {
    /**
     * The function type promises only Any, so callers must cast the result to HttpClient.
     */
    override fun invoke(): HttpClient = HttpClient(OkHttp)
}
