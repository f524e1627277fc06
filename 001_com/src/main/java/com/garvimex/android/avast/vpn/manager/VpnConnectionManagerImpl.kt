/*
 * Tracks the current VPN state and the running data usage, and keeps usage, connection time and
 * free-trial flags in shared preferences. onVpnStateChanged records the state and, on CONNECTED,
 * copies the stored usage into vpnDataUsageBase. onByteCountUpdated then adds the session's byte
 * counts to that base, notifies the listener and disconnects once the limit is reached.
 * resetConnection clears the expired flag once per month, and location selection runs on a
 * background coroutine.
 */
package com.garvimex.android.avast.vpn.manager

import com.avast.android.sdk.secureline.model.VpnState
import com.avast.android.sdk.secureline.model.VpnStateExtra
import com.garvimex.android.avast.vpn.controller.VpnController
import com.garvimex.android.avast.vpn.controller.state.VpnStateHelper
import com.garvimex.android.avast.vpn.helper.AvastVpnPreferenceHelper

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VpnConnectionManagerImpl(
    private val vpnController: VpnController,
    private val optimalLocationsManager: VpnOptimalLocationsManager,
    private val listener: VpnConnectionManagerListener,
    private val preferenceHelper: AvastVpnPreferenceHelper
) : VpnConnectionManager {

    /**
     * Usage stored at the moment of the last CONNECTED transition; it is 0 in every other state.
     */
    private var vpnDataUsageBase: Long = 0
    private var vpnState = VpnState.DESTROYED

    /**
     * Decimal bytes, compared against the Long total.
     */
    private val freeTrialLimitBytes = 400_000_000 // 400 mb

    override fun isVpnActive(): Boolean {
        return preferenceHelper.preferences.sharedPreferences.getBoolean("VPN_FREE_TRAIL_EXPIRE", false)
    }

    override fun getVpnState(): VpnState {
        return vpnState
    }

    override fun selectLocation(locationKey: String) {
        // This runs in a new IO scope that nothing cancels, so selectLocation returns before the
        // selection or refresh finishes.
        CoroutineScope(Dispatchers.IO).launch {
            vpnController.selectLocation(locationKey)
            if (vpnController.isConnected) {
                optimalLocationsManager.refresh()
            }
        }
    }


    override fun connect(): Boolean {
        // isLocationAvailable may run a location refresh synchronously on the calling thread.
        val controllerReady = vpnController.isConnected
        val locationAvailable = optimalLocationsManager.isLocationAvailable()
        if (controllerReady && locationAvailable) {
            vpnController.connect()
            return true
        }
        return false
    }

    override fun resetConnection() {

        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

        // On day 1 the expired flag is cleared only while the re-arm flag is true, and that flag
        // is then cleared, so later calls on the same day do nothing; a call on day 2 re-arms it.
        // If nothing calls this on day 2, the next month's day 1 does not reset.
        if (today == 1 && preferenceHelper.preferences.sharedPreferences.getBoolean("VPN_RESET_FREE_TRAIL", true)) {
            preferenceHelper.preferences.sharedPreferences.edit().putBoolean("VPN_FREE_TRAIL_EXPIRE", false).apply()
            preferenceHelper.preferences.sharedPreferences.edit().putBoolean("VPN_RESET_FREE_TRAIL", false).apply()
        } else if (today == 2) {
            preferenceHelper.preferences.sharedPreferences.edit().putBoolean("VPN_RESET_FREE_TRAIL", true).apply()
        }
    }

    override fun disconnect() {
        vpnController.disconnect()
    }

    override fun getConnectedTime(): Long {
        return preferenceHelper.preferences.sharedPreferences.getLong("VPN_CONNECTED_TIME", 0L)
    }

    override fun getDataUsage(): Long {
        return preferenceHelper.vpnUsageData
    }

    override fun getErrorCode(): Int {

        return 2
    }

    override fun onByteCountUpdated(bytesIn: Long, bytesOut: Long) {

        // Do NOT update the usage when not connected (just a sanity check)
        if (vpnState == VpnState.CONNECTED) {

            // The stored value is replaced, not added to, so the counts are treated as totals for
            // the current session: a 100 MB base with 30 MB in and 10 MB out stores 140 MB.
            val usage = vpnDataUsageBase + bytesIn + bytesOut

            val editor = preferenceHelper.preferences.sharedPreferences.edit()
            editor.putLong("VPN_USAGE_DATA", usage)
            editor.apply()

        }
        // The total is read back from preferences, so the listener gets the stored total even when
        // not connected.
        val totalUsage = preferenceHelper.vpnUsageData

        listener.onVpnByteCountChanged(totalUsage)


        // This is checked on every update, so once the total is at least 400,000,000, each later
        // call sets the flag again and calls disconnect.
        if (totalUsage >= freeTrialLimitBytes) { // max threshold reached

            preferenceHelper.preferences.sharedPreferences.edit().putBoolean("VPN_FREE_TRAIL_EXPIRE", true).apply()
            vpnController.disconnect()
        }
    }

    override fun onVpnStateChanged(vpnState: VpnState, extra: VpnStateExtra?) {

        println(String.format("Vpn state changed: %s", VpnStateHelper.instance.describe(vpnState, extra)))
        this.vpnState = vpnState
        if (vpnState == VpnState.CONNECTED) {
            val timestamp = System.currentTimeMillis()
            preferenceHelper.setConnectedTime(timestamp)
            vpnDataUsageBase = preferenceHelper.vpnUsageData
            listener.onVpnStateChanged(vpnState, extra, timestamp)
        } else {
            // Clearing the base and the connection time on any state other than CONNECTED means
            // the next connection takes a fresh copy of the stored usage.
            vpnDataUsageBase = 0
            preferenceHelper.setConnectedTime(null)
            listener.onVpnStateChanged(vpnState, extra, null)
        }
    }

    companion object
}
