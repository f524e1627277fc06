package com.garvimex.android.avast.vpn.controller

import com.avast.android.sdk.partner.aslbl.SecureLineBillingSdk
import com.garvimex.android.avast.vpn.manager.VpnOptimalLocationsManager
import com.garvimex.android.util.bugtracker.BugTracker

class VpnControllerImpl(val optimalLocationsManager: VpnOptimalLocationsManager) : VpnController {
    override fun connect() {
        SecureLineBillingSdk.b.let {
            it.b()
        }
    }

    override fun selectLocation(activationCode: String) {
        val billing = SecureLineBillingSdk.a
        billing.let {
            it.a(activationCode)
        }
    }

    override fun isConnected(): Boolean {
        // When the check fails, a license key is fetched and passed on before checking again; a
        // null key is reported to the bug tracker, not thrown.
        if (!SecureLineBillingSdk.b.a()) {
            SecureLineBillingSdk.a.a()?.let { licenseKey ->
                val secureLine = SecureLineBillingSdk.b

                secureLine.a(licenseKey)
            } ?: run {
                BugTracker.a().b("License key can not be null!", IllegalStateException())
            }
        }
        return SecureLineBillingSdk.b.a()
    }

    override fun disconnect() {
        // With no optimal location available, nothing is called.
        optimalLocationsManager.getOptimalLocation()?.let {
            SecureLineBillingSdk.b.a(it)
        }
    }
}
