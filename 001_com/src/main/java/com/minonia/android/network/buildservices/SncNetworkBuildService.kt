/*
 * Configures the network stack for SncConfigApi calls: the Retrofit base URL, executor and
 * converter; the OkHttp timeouts, token provider and header logging; and the URL and headers of
 * each request. The base class invokes these overrides. Header setup is handed to the shared
 * NetworkRequestHelper. CloudNetworkSession registers this service under 268435456, which is also
 * one of the two request types configureRequest handles.
 */
package com.minonia.android.network.buildservices

import com.bridato.syncdrive.android.model.auth.DummyTokenProvider
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.WlUserAccount
import com.minonia.android.network.request.AbstractRequestBuilder
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder
import com.minonia.android.network.wrapper.retrofit.RetrofitBuilder
import com.bridato.syncdrive.android.network.interfaces.snc.SncConfigApi
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Provider
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory

class SncNetworkBuildService(
    log: NetworkLogger,
    apiConfigManager: ApiConfigManager,
    private val featureManagerProvider: Provider<FeatureManager>,
    private val dummyTokenProvider: DummyTokenProvider,
    private val networkRequestHelper: NetworkRequestHelper,
    @Named("LenientGsonConverterFactory") private val lenientGsonConverterFactory: GsonConverterFactory
) : CloudBaseNetworkBuildService(log, featureManagerProvider, apiConfigManager) {

    /**
     * Every service type maps to the same API interface.
     */
    override fun getServiceClass(serviceType: Int): Class<*> = SncConfigApi::class.java

    override fun configureRetrofit(serviceType: Int, builder: RetrofitBuilder) {
        with(builder) {
            baseUrl = apiConfigManager.saltUrl
            // serviceType is not consulted here. Each call creates a new single-thread executor,
            // so Retrofit callbacks run one at a time on that thread.
            retrofitBuilder.callbackExecutor(Executors.newSingleThreadExecutor())
            addJsonXmlConverterFactory(lenientGsonConverterFactory)
        }
    }

    override fun configureOkHttpClient(builder: OkHttpClientBuilder) {
        with(builder) {
            with(clientBuilder) {
                readTimeout(300L, TimeUnit.SECONDS) // 5 minutes
                // Read from the feature flag each time a client is configured.
                retryOnConnectionFailure(featureManagerProvider.get().isEnabled("retryOnConnectionFailure"))
                connectTimeout(30L, TimeUnit.SECONDS)
            }
            setTokenProvider(dummyTokenProvider)
            addLoggingInterceptor("SNC-OKHTTP", HttpLoggingInterceptor.Level.HEADERS)
        }
        // Runs after the settings above, so the base class's configuration is applied on top of
        // them.
        super.configureOkHttpClient(builder)
    }

    override fun configureRequest(requestType: Int, builder: AbstractRequestBuilder, vararg args: Any?) {
        // Any other request type leaves the builder unchanged.
        when (requestType) {
            // Plain config request: args = [url]
            268435457 -> {
                // args[0] must be a String, or the cast throws. The URL is used exactly as given.
                val saltUrl = args[0] as String
                with(builder) {
                    setUrl(saltUrl)
                    addCommonHeaders(builder)
                }
            }
            // Config override request: args = [host, path, version]
            268435456 -> {
                // Expects [String, String, Int] at indexes 0 to 2. For host H, override config
                // value C and path P, the URL becomes HC/P, so any separator between H and C must
                // already be part of one of them.
                val host = args[0] as String
                val url = args[1] as String
                val version = args[2] as Int
                with(builder) {
                    setUrl(host + apiConfigManager.appConfigManager.appConfigs.getConfig("snc_json_override") + "/" + url)
                    addCommonHeaders(builder)
                    setVersion(version.toString())
                }
            }
        }
    }

    fun addCommonHeaders(builder: AbstractRequestBuilder) {
        networkRequestHelper.prepareRequest(builder)
    }
}
