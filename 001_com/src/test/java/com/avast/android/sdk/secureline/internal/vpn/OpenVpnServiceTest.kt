package com.avast.android.sdk.secureline.internal.vpn

import android.app.Application
import android.content.Intent
import android.net.VpnService
import com.avast.android.sdk.partner.aslbl.SecureLineBillingSdk
import com.avast.android.sdk.secureline.internal.vpn.vpnthreading.core.MasterApi
import com.avast.android.sdk.secureline.model.VpnState
import com.avast.android.sdk.secureline.model.VpnStateExtra
import com.garvimex.android.avast.vpn.controller.VpnControllerImpl
import com.garvimex.android.avast.vpn.helper.AvastVpnPreferenceHelper
import com.garvimex.android.avast.vpn.manager.AvastVPNSdkManagerImp
import com.garvimex.android.avast.vpn.manager.VpnConnectionManagerImpl
import com.garvimex.android.avast.vpn.manager.VpnConnectionManagerListener
import com.garvimex.android.avast.vpn.manager.VpnOptimalLocationsManagerImpl
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The SDK's VPN service and its master API, after the VPN module's start. */
@RunWith(RobolectricTestRunner::class)
class OpenVpnServiceTest {

    @Test
    fun systemAlwaysOnStartAsksTheAppAndStartStopRunTheMasterThread() {
        val app: Application = RuntimeEnvironment.getApplication()
        val states = CopyOnWriteArrayList<VpnState>()
        val usages = CopyOnWriteArrayList<Long>()
        val preferenceHelper = AvastVpnPreferenceHelper(app)
        val optimalLocations = VpnOptimalLocationsManagerImpl(preferenceHelper)
        val listener = object : VpnConnectionManagerListener {
            override fun onVpnByteCountChanged(totalUsage: Long) {
                usages.add(totalUsage)
            }
            override fun onVpnStateChanged(state: VpnState, vpnStateExtra: VpnStateExtra?, connectedTime: Long?) {
                states.add(state)
            }
        }
        val connectionManager = VpnConnectionManagerImpl(VpnControllerImpl(optimalLocations), optimalLocations, listener, preferenceHelper)
        AvastVPNSdkManagerImp(app, connectionManager).initSdk()
        var alwaysOnRequests = 0
        SecureLineBillingSdk.configProvider.getConfig().vpnAlwaysOnListener = com.avast.android.sdk.secureline.VpnAlwaysOnListener { alwaysOnRequests++ }

        // The system starts the service for always-on VPN: that start only asks the app.
        val bind = Intent(VpnService.SERVICE_INTERFACE)
        val service = Robolectric.buildService(OpenVpnService::class.java, bind).create().startCommand(0, 1).get()
        assertEquals(1, alwaysOnRequests)
        assertEquals(emptyList<VpnState>(), states)

        // A start runs one master thread, which connects to the location; the same config again
        // is ignored; a stop ends it.
        val start = Intent("com.avast.android.sdk.secureline.VpnService.start").putExtra("location", "nl_ams")
        service.onStartCommand(start, 0, 2)
        val thread = MasterApi.getInstance().masterThread
        assertNotNull(thread)
        val deadline = System.currentTimeMillis() + 5_000
        while (states.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // The engine's byte counts reach the app's listener that the SDK's config names.
        MasterApi.getInstance().onByteCountChanged(1_000, 500)
        assertEquals(listOf(1_500L), usages.toList())
        service.onStartCommand(Intent(start), 0, 3)
        assertEquals(thread, MasterApi.getInstance().masterThread)
        service.onStartCommand(Intent("com.avast.android.sdk.secureline.VpnService.stop"), 0, 4)
        thread!!.join(5_000)
        assertNull(MasterApi.getInstance().masterThread)
        assertEquals(listOf(VpnState.CONNECTING, VpnState.CONNECTED, VpnState.STOPPING, VpnState.DESTROYED), states.toList())
    }
}
