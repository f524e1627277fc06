/*
 * Coordinates downloads of the global and local SNC configurations through ConfigurationSdk. Each
 * download method registers the caller's observer and returns if its own fetch is already running.
 * It waits up to five seconds on downloadCondition when the other fetch is running, then sets its
 * in-progress flag, may reset stored versions, and launches requestConfig on the main dispatcher.
 * The SDK answers through onConfigurationChanged, which notifies the configuration whose flag is
 * set, checking the local one first, and then wakes every waiter.
 */
package com.minonia.android.snc

import android.text.TextUtils
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

@Singleton
open class SncConfigRequest @Inject constructor(
    val log: Log,
    val apiConfigManager: ApiConfigManager,
    val featureManagerProvider: Provider<FeatureManager>,
    val globalSncConfiguration: GlobalSncConfiguration,
    val localSncConfiguration: LocalSncConfiguration,
    val coroutineContextProvider: CoroutineContextProvider,
    val configurationSdk: ConfigurationSdk,
    val authenticationStorage: AuthenticationStorage,
    val preferenceManager: PreferenceManager,
    val reachability: Reachability
) : ConfigurationObservable {

    /**
     * awaitDownloadLock waits on this condition and onConfigurationChanged signals it, which lets
     * one download hold back until the other's result arrives.
     */
    val downloadLock = ReentrantLock()
    val downloadCondition = downloadLock.newCondition()

    /** Set by CloudSdkManager at start. */
    var isLogEnabled: Boolean = false
    var isSecure: Boolean = false

    /**
     * Both this object and apiConfigManager get the SDK's change callbacks; the callback to this
     * object is what releases threads blocked in awaitDownloadLock.
     */
    init {
        configurationSdk.registerObserver(this)
        configurationSdk.registerObserver(apiConfigManager)
    }

    /**
     * Blocks the calling thread until onConfigurationChanged calls signalAll or
     * DOWNLOAD_TIMEOUT_MS (5000 ms) passes. The result of await is not read, so a caller cannot
     * tell a timeout from a signal. Exceptions, including interruption, are logged and swallowed.
     */
    fun awaitDownloadLock() {
        try {
            log.debug(TAG, "Before downloadLock.awaitLock()")
            downloadLock.lock()
            // await gives up the lock while it waits and takes it back before returning, so
            // onConfigurationChanged can lock in order to signal.
            downloadCondition.await(DOWNLOAD_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            log.error(TAG, "Ignored Exception at:", e)
        } finally {
            // unlock has its own try because ReentrantLock.unlock throws
            // IllegalMonitorStateException when the lock is not held, for example if lock()
            // failed.
            try {
                log.debug(TAG, "downloadLock.unlock()")
                downloadLock.unlock()
            } catch (e: Exception) {
                log.error(TAG, "Ignored Exception at:", e)
            }
            log.debug(TAG, "After downloadLock.awaitLock()")
        }
    }

    /** True while the global or the local configuration is being fetched. */
    fun isFetchConfigInProgress(): Boolean =
        globalSncConfiguration.fetchConfigInProgress.get() || localSncConfiguration.fetchConfigInProgress.get()

    fun downloadGlobalConfig(force: Boolean, observable: ConfigurationObservable?) {
        val globalConfig = globalSncConfiguration

        // The observer is added before the early return below, so a caller that joins a running
        // fetch still hears its result.
        globalConfig.addObserver(observable)

        if (globalConfig.fetchConfigInProgress.get()) {
            // Fetch global config request is already in progress
            return
        }

        // The local fetch gets up to five seconds to report before the global one is started.
        if (localSncConfiguration.fetchConfigInProgress.get()) {
            awaitDownloadLock()
        }

        log.debug(TAG, "downloadGlobalConfig fetchConfigInProgress setting true")
        globalConfig.fetchConfigInProgress.set(true)

        // Example: with force false and no pinning requirement, nothing is reset. When pinning is
        // required, versions are reset even without force, and pins are dropped only if the
        // mismatch preference is true.
        if (requiresSslPinning() || force) {
            resetConfigVersions(globalConfig)
            if (requiresSslPinning() &&
                preferenceManager.getPreferences().getBoolean("sslPinMismatchStateOccurredWithCurrentPins", false)) {
                // Clear the pins only when a pin mismatch was recorded
                apiConfigManager.dropPins()
            }
        }
        fetchConfig(globalConfig)
    }

    /**
     * Returns true when the pins are expired and a non-forced global download was started or
     * joined. Expired pins make requiresSslPinning true, so the global versions are still reset.
     */
    fun fetchConfigIfPinsExpired(observable: ConfigurationObservable?): Boolean {
        if (featureManagerProvider.get().arePinsExpired()) {
            // Pins are expired fetch snc config
            log.debug(TAG, "Pins are expired and fetch snc Config started")
            downloadGlobalConfig(false, observable)
            return true
        }
        return false
    }

    fun downloadLocalConfig(force: Boolean, observable: ConfigurationObservable?) {
        val sncLocationUri = apiConfigManager.locationUri
        // TextUtils.isEmpty is true for both null and "", so either falls back to the global
        // download with the same force flag and observer.
        if (TextUtils.isEmpty(sncLocationUri)) {
            downloadGlobalConfig(force, observable)
            return
        }

        val localConfig = localSncConfiguration

        localConfig.addObserver(observable)

        // Return if either local snc config fetch is in progress
        // or app is disconnected from any network
        if (localConfig.fetchConfigInProgress.get() ||
            !reachability.matchesConnectionType("Any")) {
            // When offline, the observer stays registered but no fetch starts and the in-progress
            // flag is left as it was.
            return
        }

        // Mirrors downloadGlobalConfig: the global fetch gets up to five seconds to report before
        // the local one starts.
        if (globalSncConfiguration.fetchConfigInProgress.get()) {
            awaitDownloadLock()
        }

        log.debug(TAG, "downloadLocalConfig fetchConfigInProgress setting true")
        localConfig.fetchConfigInProgress.set(true)

        // Example: a location URI with host a and a server URL with host b reset the local
        // versions. Equal hosts, or a URL that fails to parse, leave hostsDiffer false and keep
        // them.
        if (!force) {
            // Reset versions only when the snc location host differs from the server host
            var hostsDiffer = false
            val sncLocationUrl = apiConfigManager.locationUri?.toHttpUrlOrNull()
            if (sncLocationUrl != null) {
                val dvServerUrl = apiConfigManager.serverUrl?.toHttpUrlOrNull()
                if (dvServerUrl != null) {
                    log.debug(TAG, "isSncLocationUrlNotMatchedWithDvUrl(" +
                            "sncLocationUrl:${apiConfigManager.locationUri}, " +
                            "dvServerUrl:${apiConfigManager.serverUrl}")
                    hostsDiffer = sncLocationUrl.host != dvServerUrl.host
                }
            }
            if (hostsDiffer) {
                resetConfigVersions(localConfig)
            }
        } else {
            resetConfigVersions(localConfig)
        }
        fetchConfig(localConfig)
    }

    /**
     * Returns at once because the coroutine runs on GlobalScope. The result comes back only
     * through onConfigurationChanged.
     */
    fun fetchConfig(configuration: SncConfiguration) {
        log.debug(TAG, "fetchConfig(%s)", configuration::class.simpleName)
        GlobalScope.launch(coroutineContextProvider.mainDispatcher) {
            fetchConfigWithSuspend(configuration)
        }
    }

    /**
     * Switches to the main dispatcher even when called from another context, and suspends until
     * requestConfig returns.
     */
    suspend fun fetchConfigWithSuspend(configuration: SncConfiguration) {
        withContext(coroutineContextProvider.mainDispatcher) {
            configurationSdk.requestConfig(configuration)
        }
    }

    /**
     * Runs on the default dispatcher. If both flags are set, only the local configuration is
     * notified.
     */
    override fun onConfigurationChanged(success: Boolean, exception: SncException?) {
        GlobalScope.launch(coroutineContextProvider.defaultDispatcher) {
            val localConfig = localSncConfiguration
            if (localConfig.fetchConfigInProgress.get()) {
                log.debug(TAG, "notifyConfigUpdate() for localConfig")
                localConfig.notifyConfigUpdate(success, exception)

                // When the error lists the overlay config file, switch to the local config and download it again
                if (exception != null && exception.code == "err_url" &&
                    !TextUtils.isEmpty(authenticationStorage.sncOverlay)) {
                    // Example: an overlay value of beta gives localconfig-beta.json, which must
                    // appear in the exception's items to trigger the retry.
                    val overlayFileName =
                        String.format("localconfig-%s.json", localConfig.authenticationStorage.sncOverlay)
                    val items = exception.items
                    if (items != null && items.contains(overlayFileName)) {
                        localConfig.useLocalConfig.set(true)
                        downloadLocalConfig(false, null)
                        // This coroutine then holds a default-dispatcher thread for up to five
                        // seconds, waiting for a signal from a later callback, before the
                        // signalAll below runs.
                        awaitDownloadLock()
                    }
                }
            } else {
                val globalConfig = globalSncConfiguration
                if (globalConfig.fetchConfigInProgress.get()) {
                    log.debug(TAG, "notifyConfigUpdate() for globalConfig")
                    globalConfig.notifyConfigUpdate(success, exception)
                } else {
                    log.debug(TAG, "notifyConfigUpdate ignored()")
                }
            }
            // signalAll runs on every callback, whether or not any configuration was notified, and
            // releases all threads in awaitDownloadLock.
            try {
                log.debug(TAG, "Before downloadLock.signalAllLock()")
                downloadLock.lock()
                downloadCondition.signalAll()
            } catch (e: Exception) {
                log.error(TAG, "Ignored Exception at:", e)
            } finally {
                try {
                    log.debug(TAG, "downloadLock.unlock()")
                    downloadLock.unlock()
                } catch (e: Exception) {
                    log.error(TAG, "Ignored Exception at:", e)
                }
                log.debug(TAG, "After downloadLock.signalAllLock()")
            }
        }
    }

    /**
     * Checks only the local flag, unlike isFetchConfigInProgress, which checks both.
     */
    fun isConfigFetchInProgress(): Boolean = localSncConfiguration.fetchConfigInProgress.get()

    /**
     * For each identifier, an existing stored version is set to "0" and the map is saved. Keys not
     * already present stay absent; current_snc_version is saved as "0" with each reset version.
     */
    fun resetConfigVersions(configuration: SncConfiguration) {
        // The identifiers come from the configuration's own base URL and file names, so the global
        // and local configurations reset different entries.
        SncConfiguration.buildConfigIdentifiers(
            configuration.baseUrl,
            configuration.getConfigFileNames()
        ).forEach {
            val baseUrl = it.baseUrl
            val fileKey = it.fileKey
            val configStore = configurationSdk.sncConfigStore
            configStore.log.debug(SncConfigStore.TAG, "resetConfigVersion for $fileKey")
            val configVersionMap = configStore.getSncConfigVersionMap()
            val versionKey = configStore.sncConfigUtils.generateKey(baseUrl, fileKey)
            if (configVersionMap.containsKey(versionKey)) {
                configStore.log.debug(
                    SncConfigStore.TAG,
                    "resetConfigVersion sncConfigVersionMap containsKey $versionKey, reset version to 0"
                )
                // Saves the map with this version at 0, and current_snc_version as 0.
                configStore.saveConfigVersion(0, baseUrl, fileKey)
            }
        }
    }

    /**
     * Pins are required when the sslPinningEnabled feature is off and stored pins exist, or when
     * the pins are expired. Example: feature on and pins not expired gives false, while feature on
     * and pins expired gives true.
     */
    fun requiresSslPinning(): Boolean {
        return ((!featureManagerProvider.get().isEnabled("sslPinningEnabled")
                && apiConfigManager.getPins().isNotEmpty())
                || featureManagerProvider.get().arePinsExpired())
    }

    companion object {

        val TAG = SncConfigRequest::class.java.simpleName

        /**
         * Limits each wait in awaitDownloadLock; a signal from onConfigurationChanged ends the
         * wait sooner.
         */
        private const val DOWNLOAD_TIMEOUT_MS = 5000L
    }
}
