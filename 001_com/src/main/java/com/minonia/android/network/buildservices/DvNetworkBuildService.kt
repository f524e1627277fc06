/*
 * Configures clients for Data Vault requests. getServiceClass maps seven service ids to their
 * APIs. configureRetrofit sets a base URL, callback executor and converter only for the DvApi id.
 * configureOkHttpClient sets timeouts, a connection pool, a cache directory, a token provider and
 * header logging, then calls the CloudBase setup. configureSession keeps the CloudBase retry
 * limits and adds 408 as a retryable status.
 */
package com.minonia.android.network.buildservices

import android.content.Context
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.android.network.core.OkHttpSessionBuilder
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder
import com.minonia.android.network.wrapper.retrofit.RetrofitBuilder
import com.minonia.mobilecomponents.android.clientsync.recovery.RecoveryApi
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi
import com.bridato.syncdrive.android.network.interfaces.trashCan.TrashCanApi
import com.bridato.syncdrive.android.network.interfaces.messageminder.MessageMinderApi
import com.minonia.mobilecomponents.android.messageminder.osgapi.OsgApi
import okhttp3.ConnectionPool
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import java.net.HttpURLConnection
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Provider

/**
 * Build NetworkServices for network requests originating from Data Vault classes.
 */
internal open class DvNetworkBuildService(
    log: NetworkLogger,
    private val context: Context,
    apiConfigManager: ApiConfigManager,
    private val featureManagerProvider: Provider<FeatureManager>,
    private val atpAuthenticationManager: ATPAuthenticationManagerImpl,
    @Named("DvGsonConverterFactory")
    private val dvGsonConverterFactory: GsonConverterFactory
) : CloudBaseNetworkBuildService(log, featureManagerProvider, apiConfigManager) {

    /**
     * Unknown ids return null rather than a default API; CloudSdkDvNetworkBuildService passes that
     * null through for ids it does not handle.
     */
    override fun getServiceClass(serviceId: Int): Class<*>? {
        return when (serviceId) {
            285212672 -> DvApi::class.java
            285212928 -> PlayListApi::class.java
            285213184 -> RecoveryApi::class.java
            285213440 -> TrashCanApi::class.java
            285213952 -> OsgApi::class.java
            285214208 -> MessageMinderApi::class.java
            285214464 -> HttpApi::class.java
            // Add other Data Vault services here.
            else -> null
        }
    }

    public override fun configureRetrofit(serviceId: Int, retrofitBuilder: RetrofitBuilder) {
        // Only DvApi gets its base URL here; the other six APIs get no base URL from this method.
        if (serviceId == 285212672) {
            retrofitBuilder.baseUrl = apiConfigManager.saltUrl
            // A new single-thread executor is created on every call, so callbacks from the
            // resulting Retrofit instance run one at a time on that executor's thread.
            val executor = Executors.newSingleThreadExecutor()
            retrofitBuilder.retrofitBuilder.callbackExecutor(executor)
            retrofitBuilder
                .addJsonXmlConverterFactory(dvGsonConverterFactory)
        }
    }

    override fun configureOkHttpClient(okHttpClientBuilder: OkHttpClientBuilder) {
        with(okHttpClientBuilder) {
            clientBuilder.apply {
                readTimeout(DEFAULT_READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
                setWriteTimeout(apiConfigManager.httpWriteTimeout2)
                // Connection-failure retries follow the retryOnConnectionFailure flag, which is
                // read once, when the client is configured.
                retryOnConnectionFailure(
                    featureManagerProvider.get()
                        .isEnabled("retryOnConnectionFailure")
                )
                connectTimeout(DEFAULT_CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
                // Keeps up to 15 idle connections, each for up to 5 minutes, taken from the
                // companion constants.
                connectionPool(
                    ConnectionPool(
                        Companion.DEFAULT_IDLE_CONNECTIONS,
                        Companion.DEFAULT_IDLE_TIME.toLong(),
                        TimeUnit.MINUTES
                    )
                )
            }
            // The cache path is the dv subfolder of the app cache dir, the same path
            // DvNonIdempotentNetworkBuildService passes.
            setCacheDirectory("${context.cacheDir.absolutePath}/dv")
            setTokenProvider(atpAuthenticationManager)
            addLoggingInterceptor("DV-OKHTTP", HttpLoggingInterceptor.Level.HEADERS)

            // super is called after these settings, so the retry interceptor it adds is registered
            // after the logging interceptor.
            super.configureOkHttpClient(this)
        }
    }

    override fun configureSession(okHttpSessionBuilder: OkHttpSessionBuilder) {
        // super runs first so that the SNC retry limits and 503 are in place before 408 is added.
        super.configureSession(okHttpSessionBuilder)
        okHttpSessionBuilder.addHttpRetryStatusCodes(
            HttpURLConnection.HTTP_CLIENT_TIMEOUT,
            HttpURLConnection.HTTP_UNAVAILABLE
        )
    }

    /**
     * The timeouts are in seconds and DEFAULT_IDLE_TIME is in minutes;
     * DvNonIdempotentNetworkBuildService reads these same values.
     */
    companion object {
        const val DEFAULT_READ_TIMEOUT = 300
        const val DEFAULT_CONNECT_TIMEOUT = 30
        const val DEFAULT_IDLE_TIME = 5
        const val DEFAULT_IDLE_CONNECTIONS = 15
    }
}
