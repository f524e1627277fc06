/*
 * Registers the SDK with the Shepherd2 configuration service and asks its downloader for an
 * immediate config fetch. initialize is synchronized and skips all work once the volatile
 * initialized flag is true. The flag is set only after the last step, so if any step throws, a
 * later call runs the whole sequence again. The order is fixed: the listener is attached first,
 * then Shepherd2 is registered with the lazily built OkHttpClient and a Bundle of identity and key
 * values, and finally the downloader is woken.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import android.content.Context
import android.os.Bundle
import android.os.Looper

import com.avast.android.partner.common.PartnerCommon
import com.avast.android.sdk.networksecurity.partner.HnsSdkConfig
import com.avast.android.sdk.networksecurity.partner.internal.analytics.HnsConfigChangedListener
import com.avast.android.shepherd2.Shepherd2
import com.avast.android.shepherd2.Shepherd2Config
import com.avast.android.shepherd2.internal.ConfigDownloader

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import kotlin.Lazy

import okhttp3.Cache
import okhttp3.OkHttpClient

class AnalyticsHelper2(
        private val context: Context,
        private val settings: Settings2) : AnalyticsTracker{

    /**
     * Volatile so NetworkScanner can check it without taking this object's lock.
     */
    @Volatile
    var initialized: Boolean = false
    /** Shepherd2Config holds its listeners weakly: this keeps the SDK's one alive. */
    private var configListener: HnsConfigChangedListener? = null
    /**
     * Created on the first initialize call, so constructing the helper builds no client and
     * touches no cache directory.
     */
    private val httpClient: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .dns(TimeoutDns(TimeUnit.SECONDS))
                .connectTimeout(5, TimeUnit.SECONDS)
                .cache(Cache(context.cacheDir, 6 * 1024L * 1024L)) // 6 MiB
                .build()
    }

    @Synchronized
    fun initialize(config: HnsSdkConfig) {
        if (!initialized) {
            // SDK can use a listener to update shepherd configs obtained from backend
            val listener = HnsConfigChangedListener(settings)
            configListener = listener
            Shepherd2Config.listeners.add(WeakReference(listener))
            // A config that is already loaded is handed to the new listener at once rather than
            // waiting for the next change.
            Shepherd2Config.instance?.let { shepherdConfig ->
                val task = Runnable { listener.onConfigChanged(shepherdConfig) }
                // Avoid running the task on the main thread
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    shepherdConfig.executor.execute(task)
                } else {
                    task.run()
                }
            }
            // Create new Shepherd2.Config
            val sConfig = Bundle()
            sConfig.putString("intent.extra.common.PROFILE_ID",
                    DeviceId.getDeviceId(context))
            sConfig.putString("intent.extra.common.INSTALLATION_GUID",
                    PartnerCommon.getInstance().guid)
            sConfig.putString("intent.extra.internal.SHEPHERD2_SERVER", "https://shepherd.ff.avast.com")
            sConfig.putString("intent.extra.common.API_KEY", config.apiKey)
            sConfig.putString("intent.extra.common.SDK_VERSION", "1.6.0")
            val client = httpClient.value
            synchronized(Shepherd2::class.java) {
                Shepherd2.register(client, Shepherd2.Sdk.HNS_SDK, context, sConfig, true)
            }
            Shepherd2.checkRequiredParams()
            // Signal the config downloader
            val downloadRequest = ConfigDownloader.getInstance(Shepherd2.appContext, Shepherd2.httpClient).downloader
            // Raised before wakeupSignal is released, so whatever wakes on that signal already
            // sees the forced request.
            downloadRequest.forceUpdateCount.incrementAndGet()
            downloadRequest.wakeupSignal.release()
            initialized = true
        }
    }
}
