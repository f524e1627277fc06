/*
 * Works out which configuration files the configuration SDK should load, and from which base
 * addresses, and supplies the SDK with client and API header values. getConfigIdentifiers pairs
 * the SNC base address with the global file names from resources. When a location URI is set, it
 * also pairs that URI with the local file names, which come from the stored overlay or from the
 * bundled list. Registered observers learn the outcome of a fetch through notifyConfigUpdate,
 * which clears fetchConfigInProgress only after every observer has returned.
 */
package com.minonia.android.snc

import android.content.res.Resources
import android.text.TextUtils
import com.bridato.syncdrive.android.model.R
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import com.minonia.mobilecomponents.android.snc.interfaces.SncConfigurable
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

abstract class SncConfiguration(
    val log: Log,
    val apiConfigManager: ApiConfigManager,
    val client: Client,
    val resources: Resources,
    val authenticationStorage: AuthenticationStorage,
    val requestHeaderBuilder: RequestHeaderBuilder
): SncConfigurable {

    /**
     * Check-then-add runs under a lock on this list, so the same observer can't be added twice;
     * iteration walks a snapshot, so a callback that removes an observer doesn't disturb the loop.
     */
    private val observers = CopyOnWriteArrayList<ConfigurationObservable>()
    /**
     * In the code shown, this flag is only ever set back to false, at the end of
     * notifyConfigUpdate.
     */
    val fetchConfigInProgress = AtomicBoolean(false)
    /**
     * When true, the bundled local file list is used even if an overlay is stored.
     */
    val useLocalConfig = AtomicBoolean(false)

    override fun getConfigFileNames(): Array<String> = localConfigFiles

    override fun getUserAgent(): String = client.userAgent

    override fun getClientIdentifier(): String = client.identifier

    override fun getClientPlatform(): String = client.platform

    override fun getApplicationIdentifier(): String = apiConfigManager.applicationIdentifier

    override fun getAccept(): String = apiConfigManager.acceptHeader

    /**
     * Recomputed on every read, so a new overlay or flag value applies on the next call; for
     * example, overlay "abc" gives ["localconfig-abc.json"], while a null or empty overlay gives
     * the R.array.local_snc entries.
     */
    private val localConfigFiles: Array<String>
        get() {
            val sncOverlay: String? = authenticationStorage.sncOverlay
            val sncFileIdentifier =
                if (TextUtils.isEmpty(sncOverlay) || useLocalConfig.get()) resources.getStringArray(
                    R.array.local_snc
                ) else arrayOf("localconfig-%s.json".format(sncOverlay))
            return sncFileIdentifier
        }

    /**
     * Global identifiers always come before local ones; duplicates are dropped within each group
     * only, not between the two groups.
     */
    fun getConfigIdentifiers(): Array<ConfigIdentifier> {
            val identifiers = arrayListOf<ConfigIdentifier>()

            val baseUrl = apiConfigManager.sncAddr
            val globalFiles: Array<String> = resources.getStringArray(
                R.array.global_snc
            )

            identifiers.addAll(buildConfigIdentifiers(baseUrl, globalFiles))

            val locationUri = apiConfigManager.locationUri
            if (!TextUtils.isEmpty(locationUri)) {
                // The non-null assertion holds because TextUtils.isEmpty treats null as empty.
                identifiers.addAll(buildConfigIdentifiers(locationUri!!, localConfigFiles))
            }

            return identifiers.toTypedArray()
    }

    val customerDefaultOpcoKey: String
        get() = apiConfigManager.customerDefaultOpco

    val opCo: String?
        get() = apiConfigManager.getOpco()

    /**
     * Callbacks run on the caller's thread while the lock is held, so addObserver and
     * removeObserver calls from other threads wait; if a callback throws, later observers are
     * skipped and the flag stays set.
     */
    fun notifyConfigUpdate(isSuccess: Boolean, error: SncException?) {
        synchronized(observers) {
            for (observable in observers) {
                observable.onConfigurationChanged(isSuccess, error)
            }
        }
        log.d(TAG, "notifyConfigUpdate fetchConfigInProgress setting it to false")
        fetchConfigInProgress.set(false)
    }

    /**
     * A null observer is ignored, and an observer already in the list, by equals, is not added
     * again.
     */
    fun addObserver(observable: ConfigurationObservable?) {
        if (observable == null) {
            return
        }
        synchronized(observers) {
            if (!observers.contains(observable)) {
                observers.add(observable)
            }
        }
    }

    /**
     * Passing null or an unregistered observer leaves the list unchanged.
     */
    fun removeObserver(observable: ConfigurationObservable?) {
        synchronized(observers) {
            if (observers.contains(observable)) {
                observers.remove(observable)
            }
        }
    }

    companion object {
        private val TAG: String = SncConfiguration::class.java.simpleName

        /**
         * Skips any empty key, and returns an empty list when baseUrl is empty; for example, base
         * "u" with files ["a.json", "", "a.json"] yields one identifier (u, a.json), because
         * ConfigIdentifier equality filters out the repeat.
         */
        fun buildConfigIdentifiers(
            baseUrl: String,
            configurationFiles: Array<String>
        ): ArrayList<ConfigIdentifier> {
            val identifiers = ArrayList<ConfigIdentifier>()
            for (key in configurationFiles) {
                if (baseUrl.isNotEmpty() && key.isNotEmpty()) {
                    val id = ConfigIdentifier(baseUrl, key)
                    if (!identifiers.contains(id)) {
                        identifiers.add(id)
                    }
                }
            }
            return identifiers
        }
    }
}
