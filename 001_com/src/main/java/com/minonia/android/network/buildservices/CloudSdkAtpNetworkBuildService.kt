/*
 * Extends the ATP build service so that one more API is built with the same client, session and
 * Retrofit setup; getServiceClass is the only override.
 */
package com.minonia.android.network.buildservices

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.minonia.android.network.interfaces.TokenProvider
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.mobilecomponents.android.authentication.atpapi.api.AtpApi
import com.minonia.mobilecomponents.android.authentication.ssoapi.api.SilentSignOnApi
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Named
import javax.inject.Provider

/**
 * Build NetworkServices for network requests originating from the CloudAtp classes.
 */
internal class CloudSdkAtpNetworkBuildService(
    log: NetworkLogger,
    apiConfigManager: ApiConfigManager,
    featureManagerProvider: Provider<FeatureManager>,
    atpTokenProvider: TokenProvider,
    @Named("LenientGsonConverterFactory")
    lenientGsonConverterFactory: GsonConverterFactory
) : AtpNetworkBuildService(
    log,
    featureManagerProvider,
    apiConfigManager,
    atpTokenProvider,
    lenientGsonConverterFactory
) {

    override fun getServiceClass(serviceId: Int): Class<*> {
        // Service id 301993984 yields SilentSignOnApi, and every other id, unknown ones included,
        // falls back to AtpApi, so this never returns null. The parent's configureRetrofit ignores
        // the id, so both APIs get the same converter and a single-thread callback executor.
        return when (serviceId) {
            301993984 -> SilentSignOnApi::class.java
            // Add other CloudAtp Sdk services here.
            else -> {
                AtpApi::class.java
            }
        }
    }
}
