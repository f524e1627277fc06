/*
 * Gives access to the application and to an OkHttp client that is created on the first use of
 * httpClient.
 */
package com.avast.android.sdk.urlinfo.partner.browser

import android.app.Application
import com.avast.android.sdk.urlinfo.partner.URLInfoConfig
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient

class UrlInfoEnvironment(
        val context: Application,
        config: URLInfoConfig?) : BaseModule() {

    /**
     * Kotlin's default lazy is synchronized, so only one client is built; its disk cache in
     * cacheDir holds 6 MiB.
     */
    val httpClient by lazy {
        OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .dns(TimeoutDns(TimeUnit.SECONDS))
                .connectTimeout(5, TimeUnit.SECONDS)
                .cache(Cache(context.cacheDir, 6 * 1024 * 1024))
                .build()
    }

    companion object
}
