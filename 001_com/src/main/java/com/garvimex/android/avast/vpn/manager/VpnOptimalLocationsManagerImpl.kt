/*
 * Caches the primary name of the SDK's first optimal location in shared preferences and resolves
 * that name back to a Location through the SDK. getOptimalLocation refreshes the cache only when
 * no key is stored, and isLocationAvailable reports whether that lookup returned a location.
 */
package com.garvimex.android.avast.vpn.manager

import android.text.TextUtils

import com.avast.android.sdk.partner.aslbl.SecureLineBillingSdk
import com.avast.android.sdk.secureline.model.Location
import com.avast.android.sdk.secureline.model.OptimalLocationMode
import com.garvimex.android.avast.vpn.helper.AvastVpnPreferenceHelper

class VpnOptimalLocationsManagerImpl(
    private val preferenceHelper: AvastVpnPreferenceHelper
) : VpnOptimalLocationsManager {

    override fun refresh() {

        val mode = OptimalLocationMode.DEFAULT

        val secureLine = SecureLineBillingSdk.secureLine
        // Only the first result is used. An empty list or a null entry leaves the stored key
        // untouched.
        val location = secureLine.getOptimalLocations(mode).locations.firstOrNull()
        if (location != null) {

            val oldValue = preferenceHelper.getOptimalLocationKey()
            val newValue = location.primaryName
            // TextUtils.equals treats two nulls as equal, and the write is skipped when the name
            // is unchanged.
            if (!TextUtils.equals(oldValue, newValue)) {

                val editor = preferenceHelper.preferences.sharedPreferences.edit()
                editor.putString("vpn_optimal_location_key", newValue)
                editor.apply()
            }

        }
    }


    override fun getOptimalLocation(): Location? {

        var primaryName = preferenceHelper.getOptimalLocationKey()
        // A stored key is never refreshed here; only a missing key triggers one refresh.
        if (primaryName == null) {
            refresh()
            primaryName = preferenceHelper.getOptimalLocationKey()
        }

        val secureLine = SecureLineBillingSdk.secureLine
        return secureLine.getLocation(primaryName)
    }

    override fun isLocationAvailable(): Boolean {
        val location = getOptimalLocation()

        return location != null
    }
}
