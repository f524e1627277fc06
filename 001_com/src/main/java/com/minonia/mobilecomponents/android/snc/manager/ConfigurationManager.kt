/*
 * Holds the shared parts that configuration requests use: the stores, the network manager, the
 * capabilities, a coroutine scope and a set of weakly held observers. On construction it reads the
 * merge order saved as JSON under "config_merge_order" and merges those configs right away. This
 * lets values be read before any new request finishes. ConfigurationSdk runs requests through
 * these members and ends each request by calling notifyObservers.
 */
package com.minonia.mobilecomponents.android.snc.manager

import com.google.gson.reflect.TypeToken
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.service.CapabilityManager
import com.minonia.mobilecomponents.android.snc.SncConfig
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import com.minonia.mobilecomponents.android.snc.network.SncNetworkManager
import com.minonia.mobilecomponents.android.snc.store.MergeOrderStore
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Singleton
class ConfigurationManager @Inject constructor(
    val sncConfig: SncConfig,
    val log: Log,
    val sncConfigStore: SncConfigStore,
    val mergeOrderStore: MergeOrderStore,
    val contextPool: CoroutineContextProvider,
    val preferenceManager: PreferenceManager,
    val sncNetworkManager: SncNetworkManager,
    val capabilityManager: CapabilityManager
) {

    /**
     * This is the scope's default dispatcher only; ConfigurationSdk launches its work on
     * contextPool.defaultDispatcher.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(contextPool.mainDispatcher)

    /**
     * Weak references let observers be collected without unregistering. Both registration and
     * notification lock on this set.
     */
    val observers: MutableSet<WeakReference<ConfigurationObservable>> = mutableSetOf()

    init {
        // Restore the merge order persisted by the last request
        val mergeOrderJson: String =
            mergeOrderStore.preferenceManager.getString("config_merge_order", "")!!
        // An empty string means no order was saved, so nothing is merged.
        val mergeOrder: Array<ConfigIdentifier> = if (mergeOrderJson.isEmpty()) {
            emptyArray()
        } else {
            val type: Type = object : TypeToken<Array<ConfigIdentifier>>() {}.type
            mergeOrderStore.gson.fromJson<Array<ConfigIdentifier>>(mergeOrderJson, type)!!
        }
        // An empty saved array also skips merging.
        mergeOrder.apply {
            if (this.isNotEmpty()) {
                sncConfigStore.mergeConfigs(this)
            }
        }
    }

    /**
     * Cleared references are skipped. Callbacks run on the calling thread while the set is locked,
     * so a slow callback delays registration.
     */
    fun notifyObservers(updated: Boolean, exception: SncException?) {
        synchronized(observers) {
            observers
                .mapNotNull { it.get() }
                .forEach { it.onConfigurationChanged(updated, exception) }
        }
    }

    companion object {
        const val TAG = "ConfigurationManager"
    }
}
