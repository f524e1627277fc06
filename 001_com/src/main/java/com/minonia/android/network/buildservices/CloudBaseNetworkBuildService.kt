/*
 * Shared setup for the cloud build services that extend it. configureOkHttpClient adds one HTTP
 * retry interceptor, picked by a feature flag. configureSession copies retry limits from the SNC
 * core config, adds 503 as a retryable status and restricts localhost. The ATP and Data Vault
 * services apply their own settings and then call super, or call super first in configureSession
 * and add more codes. A subclass that skips super gets none of this.
 */
package com.minonia.android.network.buildservices

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.minonia.android.network.core.HttpRetryInterceptor
import com.minonia.android.network.core.OkHttpSessionBuilder
import com.minonia.android.network.fallback.FallbackHttpRetryInterceptor
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder
import java.net.HttpURLConnection
import javax.inject.Provider

abstract class CloudBaseNetworkBuildService(
    log: NetworkLogger,
    private val featureManagerProvider: Provider<*>,
    val apiConfigManager: ApiConfigManager
) : DefaultNetworkBuildService() {

    override fun configureOkHttpClient(okHttpClientBuilder: OkHttpClientBuilder) {
        // The flag is read on each call rather than cached, so a client built after the flag flips
        // gets the other interceptor. The cast throws if the provider yields anything other than a
        // FeatureManager.
        val isNetworkAndroid20FlagEnabled =
            (featureManagerProvider.get() as FeatureManager).isEnabled("network_android_2_0")

        okHttpClientBuilder.apply {
            if (isNetworkAndroid20FlagEnabled) {
                addInterceptor(HttpRetryInterceptor(logger, cloudSdkSession, okHttpSession))
            } else {
                addInterceptor(FallbackHttpRetryInterceptor(logger, cloudSdkSession, okHttpSession))
            }
        }
    }

    override fun configureSession(okHttpSessionBuilder: OkHttpSessionBuilder) {
        // SNC Cloud connection settings
        okHttpSessionBuilder.apply {
            // Every limit and delay the SNC core config holds comes from it, so a config change
            // affects every subclass that calls super. It holds no delay limit: the builder's stays.
            connectionRetryDelay = apiConfigManager.sncConfigProvider.core.connectivityRetryIntervalMilliSecs
            maxGetRetryCount = apiConfigManager.sncConfigProvider.core.maxAttemptsForGetRequest
            maxPostRetryCount = apiConfigManager.sncConfigProvider.core.maxAttemptsForPostRequest
            httpRetryBaseDelay = apiConfigManager.sncConfigProvider.core.httpInitialRetryInterval
            maxHttpRetryCount = apiConfigManager.sncConfigProvider.core.httpMaxAttempts
            addHttpRetryStatusCodes(HttpURLConnection.HTTP_UNAVAILABLE)
        }

        // Each listed host is appended to the builder's restricted domains; with this single entry
        // only localhost is added.
        arrayOf(
            "localhost"
        ).forEach {
            okHttpSessionBuilder.restrictedDomains.add(it)
        }
    }

    companion object
}
