/*
 * Builds clients for the single non-idempotent Data Vault API. It uses the same timeouts, pool,
 * cache directory and token provider as DvNetworkBuildService, but without that service's retry
 * setup. OkHttp's connection-failure retry is off, and configureOkHttpClient does not call super,
 * so no CloudBase retry interceptor is added. configureSession sets no retry counts or status
 * codes. Only id 402653184 resolves and is configured; other ids return null and get no Retrofit
 * setup.
 */
package com.minonia.android.network.buildservices

import android.content.Context
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.android.network.core.OkHttpSessionBuilder
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder
import com.minonia.android.network.wrapper.retrofit.RetrofitBuilder
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvNonIdempotentApi
import okhttp3.ConnectionPool
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Provider

/**
 * Build NetworkServices for network requests originating from Data Vault classes used only
 * and only for non-idempotent SALT requests. (POST/PUT/DELETE)
 */
internal open class DvNonIdempotentNetworkBuildService(
    log: NetworkLogger,
    private val context: Context,
    apiConfigManager: ApiConfigManager,
    featureManagerProvider: Provider<FeatureManager>,
    private val atpAuthenticationManager: ATPAuthenticationManagerImpl,
    @Named("DvGsonConverterFactory")
    private val dvGsonConverterFactory: GsonConverterFactory
) : CloudBaseNetworkBuildService(log, featureManagerProvider, apiConfigManager) {

    override fun getServiceClass(serviceId: Int): Class<*>? {
        return when (serviceId) {
            402653184 -> DvNonIdempotentApi::class.java
            // Add other Data Vault services here.
            else -> null
        }
    }

    public override fun configureRetrofit(serviceId: Int, retrofitBuilder: RetrofitBuilder) {
        // Same Retrofit setup as the DvApi branch of DvNetworkBuildService: the SALT base URL, a
        // new single-thread callback executor per call and the Data Vault converter.
        if (serviceId == 402653184) {
            retrofitBuilder.baseUrl = apiConfigManager.saltUrl

            val executor = Executors.newSingleThreadExecutor()
            retrofitBuilder.retrofitBuilder.callbackExecutor(executor)
            retrofitBuilder
                .addJsonXmlConverterFactory(dvGsonConverterFactory)
        }
    }

    override fun configureOkHttpClient(okHttpClientBuilder: OkHttpClientBuilder) {
        okHttpClientBuilder.apply {
            clientBuilder.apply {
                // These values come from DvNetworkBuildService's companion, so changing them there
                // changes both services.
                readTimeout(DvNetworkBuildService.DEFAULT_READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
                setWriteTimeout(apiConfigManager.httpWriteTimeout2)
                retryOnConnectionFailure(false) //DvNonIdempotentApi
                connectTimeout(
                    DvNetworkBuildService.DEFAULT_CONNECT_TIMEOUT.toLong(),
                    TimeUnit.SECONDS
                )
                connectionPool(
                    ConnectionPool(
                        DvNetworkBuildService.DEFAULT_IDLE_CONNECTIONS,
                        DvNetworkBuildService.DEFAULT_IDLE_TIME.toLong(),
                        TimeUnit.MINUTES
                    )
                )
            }
            // Shares the dv cache folder with DvNetworkBuildService.
            setCacheDirectory("${context.cacheDir.absolutePath}/dv")
            setTokenProvider(atpAuthenticationManager)
            // A separate logging tag keeps these requests apart from the DV-OKHTTP logs of
            // DvNetworkBuildService.
            addLoggingInterceptor("DV-NON-IDEMPOTENT-OKHTTP", HttpLoggingInterceptor.Level.HEADERS)
        }
    }

    /**
     * Leaving this empty also skips the localhost restriction and the SNC connection retry delay
     * that CloudBase would set.
     */
    override fun configureSession(okHttpSessionBuilder: OkHttpSessionBuilder) {
        // Intentionally empty: the base session retry settings are not applied here.
    }
}
