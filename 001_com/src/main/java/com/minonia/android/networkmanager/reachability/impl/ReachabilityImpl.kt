/*
 * Seeds the connection type from the currently active network, then registers itself for
 * default-network callbacks so that the base class keeps the value current.
 */
package com.minonia.android.networkmanager.reachability.impl

import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_FOREGROUND
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import com.minonia.android.networkmanager.reachability.utils.ConnectionTypeExtractor
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher
import com.minonia.android.util.Log
import com.minonia.mockable.android.os.Build

class ReachabilityImpl constructor(
    connectivityManager: ConnectivityManager,
    private val log: Log,
    private val build: Build,
    publisher: ReachabilityEventPublisher,
    connectionTypeExtractor: ConnectionTypeExtractor
) : BaseReachability(connectivityManager, log, publisher, connectionTypeExtractor) {

    private companion object {
        private const val TAG = "ReachabilityImpl"
    }

    init {
        val activeNetwork = connectivityManager.activeNetwork
        // A missing network, missing capabilities or no foreground capability all give "None";
        // because the field already starts as "None", these branches send no notification.
        if (activeNetwork == null)
            updateConnectionType("None")
        else {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

            if (networkCapabilities?.hasCapability(NET_CAPABILITY_FOREGROUND) == true) {
                // Uses the same rule as onCapabilitiesChanged: cellular transport gives
                // "Cellular", anything else "WiFi".
                val currentConnectionType =
                    if (networkCapabilities.hasTransport(TRANSPORT_CELLULAR)) "Cellular" else "WiFi"
                updateConnectionType(currentConnectionType)
            } else
                updateConnectionType("None")
        }
        // If registration throws SecurityException, the error is logged and the type keeps its
        // initial value, since no later callbacks arrive.
        try {
            connectivityManager.registerDefaultNetworkCallback(this)
        } catch (e: SecurityException) {
            log.e(TAG, "registerDefaultNetworkCallback results in exception ", e)

        }
    }
}
