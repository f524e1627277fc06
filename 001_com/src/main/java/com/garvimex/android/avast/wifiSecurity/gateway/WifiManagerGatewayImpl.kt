/*
 * Reads the current Wi-Fi SSID and carries the preference helper that the auto controller uses for
 * whitelist lookups.
 */
package com.garvimex.android.avast.wifiSecurity.gateway

import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import com.garvimex.android.avast.wifiSecurity.helper.AvastWifiSecurityPreferenceHelper

class WifiManagerGatewayImpl(
    val wifiManager: WifiManager,
    val preferenceHelper: AvastWifiSecurityPreferenceHelper
) {

    /**
     * Returns the SSID only when the supplicant state is COMPLETED and the SSID is known;
     * otherwise it returns "". The value may still be wrapped in quotes.
     */
    fun getCurrentSsid() =
        wifiManager.connectionInfo.run {
            when {
                supplicantState == SupplicantState.COMPLETED && ssid != "<unknown ssid>" -> ssid
                else -> ""
            }
        }
}
