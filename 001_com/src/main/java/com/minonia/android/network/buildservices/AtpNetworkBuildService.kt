package com.minonia.android.network.buildservices

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.minonia.android.network.core.OkHttpSessionBuilder
import com.minonia.android.network.interfaces.TokenProvider
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder
import com.minonia.android.network.wrapper.retrofit.RetrofitBuilder
import com.minonia.mobilecomponents.android.authentication.atpapi.api.AtpApi
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import java.net.HttpURLConnection
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Provider

/**
 * Build NetworkServices for network requests originating from ATP classes.
 */
internal open class AtpNetworkBuildService(
    log: NetworkLogger,
    private val featureManagerProvider: Provider<FeatureManager>,
    apiConfigManager: ApiConfigManager,
    private val atpTokenProvider: TokenProvider,
    @Named("LenientGsonConverterFactory")
    private val lenientGsonConverterFactory: GsonConverterFactory
) : CloudBaseNetworkBuildService(log, featureManagerProvider, apiConfigManager) {

    /**
     * Every service id resolves to AtpApi here, so this never returns null; subclasses override it
     * to send specific ids to other interfaces.
     */
    override fun getServiceClass(serviceId: Int): Class<*> {
        return AtpApi::class.java
    }

    public override fun configureRetrofit(serviceId: Int, retrofitBuilder: RetrofitBuilder) {
        /**
         * Executors.newSingleThreadExecutor()
         * Creates an Executor that uses a single worker thread
         * operating off an unbounded queue. (Note however that
         * if this single thread terminates due to a failure during execution
         * prior to shutdown, a new one will take its
         * place if needed to execute subsequent tasks.)
         *
         * Tasks are guaranteeed to execute sequentially, and
         * no more than one task will be active at any given
         * time. Unlike the otherwise equivalent {#code
         * newFixedThreadPool(1)}* the returned executor is guaranteed
         * not to be reconfigurable to use additional threads.
         * @return the newly created single-threaded Executor
         */
        val executor = Executors.newSingleThreadExecutor()
        // Retrofit callbacks for this service run one at a time, in order, on their own worker
        // thread. Each call to this method creates a new executor.
        retrofitBuilder.retrofitBuilder.callbackExecutor(executor)

        // Responses are parsed with the lenient Gson converter.
        retrofitBuilder.retrofitBuilder.addConverterFactory(lenientGsonConverterFactory)
    }

    override fun configureOkHttpClient(okHttpClientBuilder: OkHttpClientBuilder) {
        okHttpClientBuilder.clientBuilder.apply {
            // The read and connect timeouts are both DEFAULT_TIMEOUT, which is 60 seconds.
            readTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            // The feature flag is read each time a client is configured, so flag changes only
            // affect clients built afterwards.
            retryOnConnectionFailure(featureManagerProvider.get().isEnabled("retryOnConnectionFailure"))
            connectTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
        }

        okHttpClientBuilder.setTokenProvider(atpTokenProvider)
        // Only headers are logged, never bodies.
        okHttpClientBuilder.addLoggingInterceptor("ATP-OKHTTP", HttpLoggingInterceptor.Level.HEADERS)

        // The base class adds its retry interceptor after the ATP timeouts, token provider and
        // logging are set.
        super.configureOkHttpClient(okHttpClientBuilder)
    }

    override fun configureSession(okHttpSessionBuilder: OkHttpSessionBuilder) {
        super.configureSession(okHttpSessionBuilder)
        // The base call adds 503, and 408 is added on top, so ATP retries on both codes.
        okHttpSessionBuilder.addHttpRetryStatusCodes(HttpURLConnection.HTTP_CLIENT_TIMEOUT)
    }

    companion object {
        const val DEFAULT_TIMEOUT = 60
    }
}
