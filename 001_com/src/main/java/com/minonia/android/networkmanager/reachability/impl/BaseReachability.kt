/*
 * Tracks whether the device is connected, as "None", "Cellular" or "WiFi", by acting as a
 * connectivity network callback, and passes each change to observers through the shared publisher.
 * onCapabilitiesChanged and onLost both lead to updateConnectionType, which stores the new value
 * and calls publisher.notifyChange only when the value differs. Adding and removing observers
 * locks on the publisher, the same monitor notifyChange holds while it schedules deliveries. The
 * class does not register itself with the ConnectivityManager; ReachabilityImpl does that in its
 * init block.
 */
package com.minonia.android.networkmanager.reachability.impl

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_FOREGROUND
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.networkmanager.reachability.ReachabilityObserving
import com.minonia.android.networkmanager.reachability.utils.ConnectionTypeExtractor
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher
import com.minonia.android.networkmanager.reachability.utils.ReachabilityObservingDispatcher
import com.minonia.android.util.Log

abstract class BaseReachability(
    private val connectivityManager: ConnectivityManager,
    private val log: Log,
    private val publisher: ReachabilityEventPublisher,
    private val connectionTypeExtractor: ConnectionTypeExtractor
) : ConnectivityManager.NetworkCallback(), Reachability {

    private companion object {
        private const val TAG = "BaseReachability"
    }

    /**
     * Starts as "None" before any subclass init runs; only updateConnectionType assigns it.
     */
    var connectionType: String = "None"

    /**
     * "Any" matches every state except "None"; any other value must equal the current type
     * exactly, so "None" matches while disconnected and "WiFi" matches only while on WiFi.
     */
    override fun matchesConnectionType(type: String): Boolean {
         return when (type) {
            "Any" -> connectionType != "None"
            connectionType -> true
            else -> false
        }
    }

    override fun addObserver(reachabilityObserving: ReachabilityObserving) {
        synchronized(publisher) {
            // Observers are compared by equality, so adding the same one twice keeps a single
            // dispatcher and its stored reachability.
            if (publisher.observers.none { it.observing == reachabilityObserving })
                publisher.observers += ReachabilityObservingDispatcher(reachabilityObserving)
        }
    }

    override fun removeObserver(reachabilityObserving: ReachabilityObserving) {
        synchronized(publisher) {
            publisher.observers.find { it.observing == reachabilityObserving }
                ?.let { publisher.observers -= it }
        }
    }

    /**
     * Repeated values are ignored, so two capability callbacks that both report "WiFi" produce one
     * notification.
     */
    fun updateConnectionType(newConnectionType: String) {
        if (newConnectionType != connectionType) {
            connectionType = newConnectionType
           log.d(TAG, "updateCurrentConnectionType, notifyChange with $newConnectionType")
            publisher.notifyChange(this)
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        log.d(
            TAG,
            "onCapabilitiesChanged, network = $network, networkCapabilities = $networkCapabilities"
        )
        // Only networks with the foreground capability change the type; any transport other than
        // cellular is reported as "WiFi".
        if (networkCapabilities.hasCapability(NET_CAPABILITY_FOREGROUND)) {
            val newConnectionType =
                if (networkCapabilities.hasTransport(TRANSPORT_CELLULAR)) "Cellular" else "WiFi"
            updateConnectionType(newConnectionType)
        } else {
            log.d(TAG, "onCapabilitiesChanged, NET_CAPABILITY_FOREGROUND not present")
        }
    }

    /**
     * Losing the default network resets the type to "None", which notifies observers unless it was
     * already "None".
     */
    override fun onLost(network: Network) {
        log.d(TAG, "onLost, network = $network")
        updateConnectionType("None")
    }
}
