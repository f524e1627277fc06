package com.avast.android.sdk.networksecurity.partner.detection

import android.net.wifi.WifiManager

/**
 * Type under which the network connection check is provided.
 */
interface NetworkConnectionCheck {
    /** True when a request can reach the network now. */
    fun isHttpPingPossible(): Boolean

    /** The Wi-Fi manager the check reads; the weak Wi-Fi settings check reads the connection from it. */
    val wifiManager: WifiManager
}
