package com.avast.android.sdk.networksecurity.partner.detection

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The one OkHttpClient that the detectors send their probes through, built on first use. Host
 * lookups go through TimeoutDns, and redirects are not followed: the SSL strip probe reads the 301
 * and its Location itself.
 */
class OkHttpClientHolder private constructor() {

    val client: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder()
            .dns(TimeoutDns(TimeUnit.SECONDS))
            .followRedirects(false)
            .followSslRedirects(false)
            .build()
    }

    companion object {
        val instance: OkHttpClientHolder by lazy { OkHttpClientHolder() }
    }
}
