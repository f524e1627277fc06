package com.avast.android.shepherd2

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.Base64
import com.avast.android.partner.common.proto.PartnerMessage
import com.avast.android.partner.common.proto.ShepherdPrefs
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.RecordingPromise
import com.garvimex.android.RnTestSupport
import com.garvimex.android.avast.RNAvastModule
import com.garvimex.android.avast.wifiSecurity.RNAvastWifiSecurityModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.standin.shepherd.ShepherdServer

/**
 * After the store's install referrer, the JS side turns the antivirus on with its key and starts the
 * Wi-Fi security SDK, which registers with the remote config service; the request carries the SDK's
 * key and the referrer, and the config it downloads (from a stand-in on this machine, named in the
 * host's global params) switches the SDK off.
 */
@RunWith(RobolectricTestRunner::class)
// Shepherd2's download thread and client are per-process singletons: a class loader of its own.
@Config(instrumentedPackages = ["sandbox.RemoteConfigTest"])
class RemoteConfigTest {
    private val app = RnTestSupport.app as MainApplication
    private val server = ShepherdServer("""{"hns_sdk":{"hns_sdk_enabled":false}}""", 7)

    @After
    fun stopServer() = server.stop()

    @Test
    fun theDownloadedConfigSwitchesTheNetworkSecuritySdkOff() {
        // The host's global params name the server; the device details are then read from them
        // alone, so they carry the profile id too.
        Shepherd2.params.putString("intent.extra.internal.SHEPHERD2_SERVER", server.url())
        Shepherd2.params.putString("intent.extra.common.PROFILE_ID", "profile-1")
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source%3Dstore"))
        shadowOf(Looper.getMainLooper()).idle()
        val context = ReactApplicationContext(app)
        (app.avastPackage.createNativeModules(context).single() as RNAvastModule)
            .initialize("partner-key", RecordingPromise())
        val wifi = app.avastWifiSecurityPackage.createNativeModules(context).single() as RNAvastWifiSecurityModule

        wifi.initialize("partner-key")

        val hnsPrefs = app.getSharedPreferences("HnsSdkPrefs", Context.MODE_PRIVATE)
        val deadline = System.currentTimeMillis() + 20_000
        while (hnsPrefs.getBoolean("sdk_enabled", true) && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertFalse(hnsPrefs.getBoolean("sdk_enabled", true))
        // The request named the network security SDK and its key.
        val message = PartnerMessage.ADAPTER.decode(Base64.decode(server.messages[0], Base64.DEFAULT)) as PartnerMessage
        assertTrue("HNS_SDK" in message.usedSdks)
        assertEquals("partner-key", message.androidHnsSdkApiKey)
        assertEquals("utm_source=store", message.mobileReferer)
        val shepherdPrefs = ShepherdPrefs.getInstance(app).prefs
        assertEquals(7, shepherdPrefs.getInt("Config-Version", 0))
        assertTrue(shepherdPrefs.getBoolean("shepherdFirstReferrer", false))
    }
}
