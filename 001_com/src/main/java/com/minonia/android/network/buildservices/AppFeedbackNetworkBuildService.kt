/*
 * Builds the network setup for sending in-app feedback. Retrofit gets its own callback thread and
 * a lenient Gson converter. OkHttp gets a dummy token provider and header-level logging before the
 * base-class setup runs. Each feedback request gets a URL from config, a JSON body describing the
 * device and user, and event headers. configureRequest expects the feedback text as its first
 * custom parameter and a NetworkRequestBuilder as its builder.
 */
package com.minonia.android.network.buildservices

import com.minonia.android.network.request.NetworkRequestBuilder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.torsavio.android.systeminfo.AndroidSystemInfo
import com.google.gson.JsonObject
import com.bridato.syncdrive.android.model.R
import com.bridato.syncdrive.android.model.appfeedback.Installation
import com.bridato.syncdrive.android.model.appfeedback.utils.Utilities
import com.bridato.syncdrive.android.model.auth.DummyTokenProvider
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi
import com.minonia.android.network.core.OkHttpSessionBuilder
import com.minonia.android.network.request.AbstractRequestBuilder
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder
import com.minonia.android.network.wrapper.retrofit.RetrofitBuilder
import com.minonia.mobilecomponents.android.snc.model.config.Feedback
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import java.util.UUID
import java.util.concurrent.Executors
import javax.inject.Named
import javax.inject.Provider

class AppFeedbackNetworkBuildService(
    log: NetworkLogger,
    featureManagerProvider: Provider<FeatureManager>,
    apiConfigManager: ApiConfigManager,
    @Named("LenientGsonConverterFactory") val gsonConverterFactory: GsonConverterFactory,
    val dummyTokenProvider: DummyTokenProvider,
    val utilities: Utilities,
    val context: Context,
    val authenticationStorage: AuthenticationStorage,
    val client: Client,
    val androidSystemInfo: AndroidSystemInfo,
    val installation: Installation,
    val networkRequestHelper: NetworkRequestHelper
) : CloudBaseNetworkBuildService(log, featureManagerProvider, apiConfigManager) {

    @Suppress("LiftReturnOrAssignment")
    override fun configureRetrofit(c: Int, retrofitBuilder: RetrofitBuilder) {
        // A new single-thread executor is made on each call, so callbacks for these calls run one
        // at a time off the caller's thread.
        retrofitBuilder.retrofitBuilder.callbackExecutor(Executors.newSingleThreadExecutor())
        retrofitBuilder.retrofitBuilder.addConverterFactory(gsonConverterFactory)
    }

    @Suppress("LiftReturnOrAssignment")
    override fun configureOkHttpClient(okHttpClientBuilder: OkHttpClientBuilder) {
        okHttpClientBuilder.setTokenProvider(dummyTokenProvider)
        // HEADERS level logs request and response headers but not the JSON body, which holds the
        // feedback text.
        okHttpClientBuilder.addLoggingInterceptor("APPFEEDBACK-OKHTTP", HttpLoggingInterceptor.Level.HEADERS)
        // The base-class client setup runs after the token provider and logging interceptor are
        // set.
        super.configureOkHttpClient(okHttpClientBuilder)
    }

    @Suppress("LiftReturnOrAssignment")
    override fun configureRequest(c: Int, requestBuilder: AbstractRequestBuilder, vararg customParams: Any?) {
        // Only this one request code is configured here; any other code leaves the builder
        // unchanged.
        when(c) {
            // send app feedback request
            318767104 -> {
                // The feedbackUrl from the feedback config wins when it is non-empty, so the
                // app-config value is read and logged only as a fallback. The config is looked up
                // twice, once to test and once to read.
                val baseurl = if (!TextUtils.isEmpty((apiConfigManager.sncConfigProvider.getConfigOrDefault(
                        Feedback::class.java, "feedback") as Feedback).feedbackUrl))
                    (apiConfigManager.sncConfigProvider.getConfigOrDefault(Feedback::class.java, "feedback") as Feedback).feedbackUrl
                else {
                    apiConfigManager.appConfigManager.getAppConfigValue("app_feedback_base_url").also {
                        apiConfigManager.log.debug("ApiConfigManager",
                            "feedback url is: %s", it)
                    }
                }
                requestBuilder.setUrl(baseurl)
                // The first custom parameter must be a String. No parameters makes this fail with
                // an index error, and a non-String makes the cast fail.
                val feedbackMessage = customParams[0] as String

                val postParams = JsonObject().apply {
                    addProperty("customer_name", context.getString(R.string.app_feedback_customer_name))
                    addProperty("feedback_message", feedbackMessage)
                    // The "lcid" field carries the stored user UID.
                    addProperty("lcid", authenticationStorage.dvUserUid)
                    addProperty("client_identifier", client.identifier)
                    addProperty("client_platform", client.platform)
                    addProperty("android_version", Build.VERSION.RELEASE)
                    addProperty("build_board", Build.BOARD)
                    addProperty("build_brand", Build.BRAND)
                    addProperty("build_cpuabi2", Build.CPU_ABI2)
                    addProperty("build_cpuabi", Build.CPU_ABI)
                    addProperty("build_device", Build.DEVICE)
                    addProperty("build_display", Build.DISPLAY)
                    addProperty("build_manufacturer", Build.MANUFACTURER)
                    addProperty("build_model", Build.MODEL)
                    addProperty("build_radio", Build.getRadioVersion())
                    // Device identifiers are sent only when the config manager does not ask to
                    // skip them.
                    if (!apiConfigManager.shouldSkipDeviceIdentifiers()) {
                        // getInfo must return non-null here. A null ends the call with a
                        // NullPointerException.
                        addProperty("mdn", androidSystemInfo.getInfo("device_mdn")!!)
                        addProperty("device_id", androidSystemInfo.getInfo(
                            "device_id")!!
                        )
                    }
                    val displayMetrics = context.resources.displayMetrics
                    addProperty("display_height", displayMetrics.heightPixels.toString())
                    addProperty("display_pixel_format", displayMetrics.density.toString())
                    // The density values get an "X" prefix. For example, densityDpi 420 is sent as
                    // "X420", and scaledDensity 2.625 is sent as "X2.625".
                    addProperty("display_metrics_density", "X" + displayMetrics.densityDpi)
                    addProperty("display_metrics_width_pixels", displayMetrics.widthPixels.toString())
                    addProperty("display_metrics_scale_density", "X" + displayMetrics.scaledDensity)
                    addProperty("display_metrics_xdpi", displayMetrics.xdpi.toString())
                    addProperty("display_metrics_ydpi", displayMetrics.ydpi.toString())
                    addProperty("package_name", context.packageName)
                    addProperty("installation_id", installation.getInstallationId())
                }
                // The string template turns the JsonObject into its JSON text, and that text
                // becomes the request body.
                val body = RequestBody.create(
                    "application/json".toMediaTypeOrNull(), "$postParams")
                (requestBuilder as NetworkRequestBuilder).body = body
                requestBuilder.addHeader("Content-Type", "application/json")
                // The helper's preparation runs after the body and Content-Type are set and before
                // the feedback-specific headers are added.
                networkRequestHelper.prepareRequest(requestBuilder)
                requestBuilder.addHeader("APP_KEY", "YOUR_APP_KEY")
                requestBuilder.addHeader("APP_MODULE", "FEEDBACK")
                // A fresh random UUID per request gives every send, including a repeat of the same
                // message, its own event ID.
                requestBuilder.addHeader("EVENT_ID", UUID.randomUUID().toString())
                requestBuilder.addHeader("EVENT_TYPE", "FEEDBACK")
                // The event date is epoch milliseconds written as a decimal string.
                requestBuilder.addHeader("EVENT_DATE", System.currentTimeMillis().toString())
                requestBuilder.addHeader("APP_VERSION", utilities.getAppVersion())
            }
        }
    }

    /**
     * The same API interface is returned for every request code.
     */
    override fun getServiceClass(c: Int): Class<*>? {
        return AppFeedbackApi::class.java
    }

    /**
     * No session setup is applied to this service.
     */
    override fun configureSession(okHttpSessionBuilder: OkHttpSessionBuilder) {
        // do nothing
    }
}
