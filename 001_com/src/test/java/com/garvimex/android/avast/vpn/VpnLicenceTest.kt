package com.garvimex.android.avast.vpn

import android.app.Application
import com.avast.android.sdk.partner.aslbl.SecureLineBillingSdk
import com.avast.android.sdk.secureline.model.VpnState
import com.avast.android.sdk.secureline.model.VpnStateExtra
import com.garvimex.android.avast.vpn.controller.VpnControllerImpl
import com.garvimex.android.avast.vpn.helper.AvastVpnPreferenceHelper
import com.garvimex.android.avast.vpn.manager.AvastVPNSdkManagerImp
import com.garvimex.android.avast.vpn.manager.VpnConnectionManagerImpl
import com.garvimex.android.avast.vpn.manager.VpnConnectionManagerListener
import com.garvimex.android.avast.vpn.manager.VpnOptimalLocationsManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The VPN module's managers, wired as RNAvastVpnModule wires them, over the SecureLine SDK. */
@RunWith(RobolectricTestRunner::class)
class VpnLicenceTest {

    private val states = mutableListOf<VpnState>()
    private lateinit var manager: AvastVPNSdkManagerImp
    private lateinit var optimalLocations: VpnOptimalLocationsManagerImpl

    @Before
    fun setUp() {
        val app: Application = RuntimeEnvironment.getApplication()
        val preferenceHelper = AvastVpnPreferenceHelper(app)
        optimalLocations = VpnOptimalLocationsManagerImpl(preferenceHelper)
        val listener = object : VpnConnectionManagerListener {
            override fun onVpnByteCountChanged(totalUsage: Long) {}
            override fun onVpnStateChanged(state: VpnState, vpnStateExtra: VpnStateExtra?, connectedTime: Long?) {
                states.add(state)
            }
        }
        val connectionManager = VpnConnectionManagerImpl(VpnControllerImpl(optimalLocations), optimalLocations, listener, preferenceHelper)
        manager = AvastVPNSdkManagerImp(app, connectionManager)
        manager.initSdk()
    }

    @Test
    fun vpnStaysLockedWhileUnpaid() {
        // The licence source answers unpaid, and an activation code is refused.
        assertNull(SecureLineBillingSdk.billing.licenseKey)
        assertFalse(SecureLineBillingSdk.billing.activate("CODE-1234"))
        // An empty code from JS is refused as any code is, and throws nothing.
        VpnControllerImpl(optimalLocations).selectLocation("")
        // So the controller cannot bring the tunnel up, and no state is reported.
        try {
            VpnControllerImpl(optimalLocations).connect()
            throw AssertionError("connected while unpaid")
        } catch (expected: IllegalStateException) {
            assertEquals("No valid license", expected.message)
        }
        assertFalse(SecureLineBillingSdk.secureLine.hasLicense())
        assertTrue(states.isEmpty())
    }
}
