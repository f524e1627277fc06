/*
 * Decides whether a network request could reach the network, choosing the method by
 * buildVersionProvider.isM. When it is true, the code checks the capabilities of the active
 * network. Otherwise, it only checks that Wi-Fi is on and associated with a network.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import javax.inject.Singleton

@Singleton
class WifiNetworkCheck(
        context: Context,
        private val buildVersionProvider: BuildVersionProvider
) : NetworkConnectionCheck {

    override val wifiManager = context.getSystemService(
            Context.WIFI_SERVICE
    ) as WifiManager
    private val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager

    override fun isHttpPingPossible(): Boolean {
        // The active network counts when it offers internet access or has been validated.
        val hasValidatedConnection =
                if (buildVersionProvider.isM) {
                    // With no active network, or no capabilities reported for it, the method
                    // returns false early.
                    val activeNetwork = connectivityManager.activeNetwork ?: return false
                    val channelInfo =
                            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
                    channelInfo.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_INTERNET
                    ) || channelInfo.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                } else {
                    if (!wifiManager.isWifiEnabled) {
                        return false
                    }

                    val wifiInfo = wifiManager.connectionInfo
                    // networkId is -1 when Wi-Fi is not associated with any network. On this path
                    // a mobile data connection never counts, even when Wi-Fi is off.
                    wifiInfo.networkId != -1
                }

        return hasValidatedConnection
    }
}
