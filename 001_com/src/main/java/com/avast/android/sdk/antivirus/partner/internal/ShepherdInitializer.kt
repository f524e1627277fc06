/*
 * Sets up the remote configuration client once per instance. initialize registers a listener built
 * from the partner settings and hands it any config that is already loaded. It then registers with
 * Shepherd2 using a bundle of installation, key, profile, server and SDK parameters. When network
 * use is allowed, it also forces an immediate download. The HTTP client, profile id and server
 * address are built lazily during the first initialize, so serverUri must be set before that call
 * to have any effect.
 */
package com.avast.android.sdk.antivirus.partner.internal

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.core.os.bundleOf
import com.avast.android.partner.common.PartnerCommon
import com.avast.android.sdk.antivirus.partner.AvSdkConfig
import com.avast.android.shepherd2.Shepherd2
import com.avast.android.shepherd2.Shepherd2Config
import com.avast.android.shepherd2.internal.ConfigDownloader
import app.config.notify.ConfigChangeTask
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

internal class ShepherdInitializer(private val context: Context, private val settings: PartnerSettings) :
        ConfigProvider {

    @Volatile
    var initialized = false
    var serverUri: Uri? = null
    /** Shepherd2Config holds its listeners weakly: this keeps the SDK's one alive. */
    private var configListener: RemoteConfigListener? = null
    /**
     * Retries on connection failure, uses a 5 second connect timeout and keeps a disk cache of
     * HTTP_CACHE_SIZE bytes in the app's cache directory.
     */
    private val httpClient: Lazy<OkHttpClient> = lazy {
        val builder = OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .dns(TimeoutDns(TimeUnit.SECONDS))
                .connectTimeout(5, TimeUnit.SECONDS)
        builder.cache(Cache(context.cacheDir, HTTP_CACHE_SIZE)).build()
    }
    private val profileId: Lazy<String> = lazy {
        DeviceIdentifier.getDeviceId(context)
    }
    private val shepherdServer: Lazy<String> = lazy {
        // Computed once, so changes to serverUri after the first read have no effect.
        serverUri?.toString() ?: "https://shepherd.example"
    }

    @Synchronized
    override fun initialize(config: AvSdkConfig) {
        // Together with the lock, this makes repeat calls do nothing. If any step throws before
        // the flag is set, it stays false and the next call runs the whole sequence again, adding
        // another listener.
        if (initialized) {
            return
        }
        val remoteConfigListener = RemoteConfigListener(settings)
        configListener = remoteConfigListener
        // Register the listener and hand it the current config, if one is already loaded
        Shepherd2Config.listeners.add(WeakReference(remoteConfigListener))
        val currentConfig = Shepherd2Config.instance
        if (currentConfig != null) {
            val notifyTask = ConfigChangeTask(currentConfig, remoteConfigListener, 1)
            // On the main thread the notification is handed to currentConfig.executor. On any other
            // thread it runs inline.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                currentConfig.executor.execute(notifyTask)
            } else {
                notifyTask.run()
            }
        }

        val shepherdParams: MutableList<Pair<String, String>> = ArrayList()
        shepherdParams.add(
                Pair(
                        "intent.extra.common.INSTALLATION_GUID",
                        PartnerCommon.getInstance().guid
                )
        )
        val partnerCommon = PartnerCommon.getInstance()
        // Must pass before the partner config is read for the API key below.
        partnerCommon.checkInitialized()
        shepherdParams.add(
                Pair(
                        "intent.extra.common.API_KEY",
                        partnerCommon.configProvider.config.partnerId
                )
        )
        shepherdParams.add(Pair("intent.extra.common.PROFILE_ID", profileId.value))
        shepherdParams.add(Pair("intent.extra.internal.SHEPHERD2_SERVER", shepherdServer.value))
        shepherdParams.add(Pair("intent.extra.common.SDK_VERSION", "2.8.1"))
        val sdkParams = shepherdParams.toTypedArray()

        val bundle = bundleOf(*sdkParams)
        Shepherd2.register(httpClient.value, Shepherd2.Sdk.AV_SDK, context, bundle, config.networkOperationEnabled)

        if (config.networkOperationEnabled) {
            // Request an immediate config download
            Shepherd2.checkRequiredParams()
            val downloadSignal = ConfigDownloader.getInstance(Shepherd2.appContext, Shepherd2.httpClient).downloader
            // The forced count is raised before wakeupSignal is released, so the woken downloader
            // finds the request already pending.
            downloadSignal.forceUpdateCount.incrementAndGet()
            downloadSignal.wakeupSignal.release()
        }

        // Reached only when every step above returned without throwing.
        initialized = true
        Loggers.sdk.debug(
                "\n Shepherd init \n" +
                        "  GUID :" + bundle.getString("intent.extra.common.INSTALLATION_GUID") + " \n" +
                        "  ProfileId : " + bundle.getString("intent.extra.common.PROFILE_ID") + " "
        )
    }

    companion object {
        // 6 MiB
        private const val HTTP_CACHE_SIZE = 6291456L
    }

}
