package com.avast.android.sdk.networksecurity.partner.detection

import android.content.Context
import android.net.ConnectivityManager
import com.avast.android.sdk.networksecurity.partner.HnsSdk
import com.avast.android.shepherd2.Shepherd2
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.RecordingPromise
import com.garvimex.android.RnTestSupport
import com.garvimex.android.avast.RNAvastModule
import com.garvimex.android.avast.wifiSecurity.RNAvastWifiSecurityModule
import com.garvimex.android.avast.wifiSecurity.callback.WifiScanListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.standin.shepherd.ShepherdServer

/**
 * The JS side starts the Wi-Fi security SDK and asks for a scan while the device has no usable
 * network: the scan ends at once and reports no finding for each of its four checks. (The app's
 * own listener hands results to the JS engine, which does not run here; a recording listener takes
 * its place on the app's gateway, as ManualScanControllerImpl.scanWifiSecurity sets its own.)
 */
@RunWith(RobolectricTestRunner::class)
// The SDK and its remote config service are per-process singletons: a class loader of its own.
@Config(instrumentedPackages = ["sandbox.WifiSecurityScanTest"])
class WifiSecurityScanTest {
    private val app = RnTestSupport.app as MainApplication
    // The SDK's remote config download goes to a stand-in on this machine.
    private val shepherd = ShepherdServer("{}", 1)

    @After
    fun stopServer() = shepherd.stop()

    @Test
    fun withoutANetworkTheScanEndsWithNoFindings() {
        Shepherd2.params.putString("intent.extra.internal.SHEPHERD2_SERVER", shepherd.url())
        val context = ReactApplicationContext(app)
        (app.avastPackage.createNativeModules(context).single() as RNAvastModule)
            .initialize("partner-key", RecordingPromise())
        (app.avastWifiSecurityPackage.createNativeModules(context).single() as RNAvastWifiSecurityModule)
            .initialize("partner-key")
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setDefaultNetworkActive(false)

        val results = mutableListOf<JSONObject>()
        val gateway = app.avastWifiSecurityPackage.sdkManager.manualScanController.avastWifiSecurityGateway
        gateway.scanListener = object : WifiScanListener {
            override fun onScanResult(scanResult: JSONObject) { results.add(scanResult) }
        }
        HnsSdk.hnsSdkCore.startScan(gateway)

        val checks = results.single().getJSONArray("SecurityScanResult")
        assertEquals(
            listOf("ManInTheMiddle", "HttpInjection", "SslStrip", "WeakWifiSetting"),
            (0 until checks.length()).map { checks.getJSONObject(it).getString("SecurityName") }
        )
        (0 until checks.length()).forEach { assertEquals("NoneResult", checks.getJSONObject(it).getString("Result")) }
        assertFalse(SdkInitializer.sdk.initialized)
    }
}
