/*
 * Exposes the whitelisted SSID set stored in the app's shared preferences.
 */
package com.garvimex.android.avast.wifiSecurity.helper

import com.garvimex.android.MainApplication
import com.garvimex.util.PreferenceHelper

class AvastWifiSecurityPreferenceHelper(application: MainApplication) {

    val preferenceHelper = PreferenceHelper(application)

    val whiteListedSsids: Set<String>
        get() {
            with(preferenceHelper.sharedPreferences) {
                // A missing key or a null result both become an empty set, so callers never get
                // null.
                val data: Set<String> = getStringSet("WHITE_LISTED_SSID", emptySet()) ?: emptySet()
                return if (data.isEmpty()) emptySet()
                else data
            }
        }

    companion object
}
