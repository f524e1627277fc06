package com.garvimex.android.avast.vpn

import android.app.Activity
import com.avast.android.sdk.partner.aslbl.SecureLineBillingSdk
import com.avast.android.sdk.secureline.activity.TrustDialogResultHandlingActivity
import com.avast.android.sdk.secureline.internal.vpn.OpenVpnService
import com.avast.android.sdk.secureline.internal.vpn.vpnthreading.core.MasterApi
import com.avast.android.sdk.secureline.model.Location
import com.avast.android.sdk.secureline.model.LocationDetails
import com.facebook.react.bridge.CatalystInstance
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.garvimex.android.RecordingPromise
import com.garvimex.android.RnTestSupport
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

/**
 * The JS side starts the VPN SDK and connects, on a device that has not yet trusted the app's
 * VPN: the trust screen asks for it, and the grant starts the SDK's VPN service, which connects.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectVpnFromJsTest {
    /** The VPN states that reach JS as state events. */
    private val jsStates = CopyOnWriteArrayList<String>()

    /** Plays the JS runtime behind the React context: it takes the modules' events. */
    private val js: InvocationHandler = InvocationHandler { _, method, args ->
        when {
            method.name == "emit" -> jsStates.add((args[1] as ReadableMap).getString("state")!!).let { null }
            method.name == "getJSModule" -> proxy(args[0] as Class<*>)
            method.returnType.isInterface -> proxy(method.returnType)
            else -> null
        }
    }

    private fun proxy(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type), js)

    @Test
    fun connectVpnAsksForTrustAndConnectsToTheFastestLocationOnceGranted() {
        val app = RnTestSupport.app
        val reactContext = ReactApplicationContext(app).apply { initializeWithInstance(proxy(CatalystInstance::class.java) as CatalystInstance) }
        val vpn = RnTestSupport.registeredPackage<RNAvastVpnPackage>().createNativeModules(reactContext).single() as RNAvastVpnModule
        vpn.initAvastVPNSdk("CODE-1234")
        // The licence the user owns and the locations the gateway lists.
        SecureLineBillingSdk.billing.setLicenseKeyForTest("test-licence")
        SecureLineBillingSdk.secureLine.servers.locations.add(location("de_fra", 40))
        SecureLineBillingSdk.secureLine.servers.locations.add(location("nl_ams", 12))

        val promise = RecordingPromise()
        vpn.connectVpn(promise)
        assertEquals(true, promise.value)
        val trustScreen = shadowOf(app).nextStartedActivity
        assertEquals(TrustDialogResultHandlingActivity::class.java.name, trustScreen.component!!.className)
        assertEquals("nl_ams", trustScreen.getStringExtra("location_fqdn"))
        assertEquals(emptyList<String>(), jsStates)

        val activity = Robolectric.buildActivity(TrustDialogResultHandlingActivity::class.java, trustScreen).setup().get()
        val consent = shadowOf(activity).nextStartedActivityForResult
        // The user grants Android's VPN consent; from then on the system holds the app trusted.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null)

        assertTrue(activity.isFinishing)
        // The grant starts the VPN service for the location; the system runs it, and its engine
        // reports the connection.
        val start = shadowOf(app).nextStartedService
        assertEquals(OpenVpnService::class.java.name, start.component!!.className)
        assertEquals("nl_ams", start.getStringExtra("location"))
        val service = Robolectric.buildService(OpenVpnService::class.java, start).create().startCommand(0, 1).get()
        val engine = MasterApi.getInstance().masterThread!!
        waitFor { jsStates.size == 2 }
        assertEquals(listOf("CONNECTING", "CONNECTED"), jsStates)
        val state = RecordingPromise()
        vpn.getVpnState(state)
        assertEquals("CONNECTED", (state.value as ReadableMap).getString("state"))

        vpn.disconnectVpn()
        val stop = shadowOf(app).nextStartedService
        assertEquals("com.avast.android.sdk.secureline.VpnService.stop", stop.action)
        service.onStartCommand(stop, 0, 2)
        engine.join(5_000)
        assertEquals(listOf("CONNECTING", "CONNECTED", "STOPPING", "DESTROYED"), jsStates)
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(10)
    }

    private fun location(name: String, latency: Long) = Location(
        name, latency, name,
        LocationDetails("de", name, name, name, "city", "eu", name, "", 0.0, 0.0, "UTC", ""),
        false, true, true, Location.Type.PHYSICAL, Location.Usage.CONNECTIBLE
    )
}
