/*
 * Carries out VPN actions by calling the SecureLine billing SDK singletons directly: it starts the
 * VPN, activates a billing code, stops the VPN on the optimal location, and copies the license
 * from billing into SecureLine.
 */
package com.garvimex.android.avast.vpn.controller

import com.avast.android.sdk.partner.aslbl.SecureLineBillingSdk
import com.garvimex.android.avast.vpn.manager.VpnOptimalLocationsManager
import com.garvimex.android.util.bugtracker.BugTracker

class VpnControllerImpl(val optimalLocationsManager: VpnOptimalLocationsManager) : VpnController {
    override fun connect() {
        SecureLineBillingSdk.secureLine.let {
            it.startVpn()
        }
    }

    override fun selectLocation(activationCode: String) {
        val billing = SecureLineBillingSdk.billing
        billing.let {
            it.activate(activationCode)
        }
    }

    /**
     * The billing license key is copied into SecureLine only when SecureLine has none. A null key
     * is reported to the bug tracker, and the result is whatever hasLicense reports after that.
     */
    override fun isConnected(): Boolean {
        if (!SecureLineBillingSdk.secureLine.hasLicense()) {
            SecureLineBillingSdk.billing.licenseKey?.let { licenseKey ->
                val secureLine = SecureLineBillingSdk.secureLine

                secureLine.setLicense(licenseKey)
            } ?: run {
                BugTracker.getInstance().recordError("License key can not be null!", IllegalStateException())
            }
        }
        return SecureLineBillingSdk.secureLine.hasLicense()
    }

    override fun disconnect() {
        // When no optimal location is known, nothing is stopped and the call does nothing.
        optimalLocationsManager.getOptimalLocation()?.let {
            SecureLineBillingSdk.secureLine.stopVpn(it)
        }
    }
}
