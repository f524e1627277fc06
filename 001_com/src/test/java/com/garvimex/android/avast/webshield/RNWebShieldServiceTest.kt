package com.garvimex.android.avast.webshield

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.avast.android.partner.common.PartnerCommon
import com.avast.android.partner.common.PartnerCommonConfig
import com.avast.android.sdk.antivirus.partner.AvSdk
import com.avast.android.sdk.antivirus.partner.AvSdkConfig
import com.avast.android.sdk.antivirus.shield.webshield.SupportedBrowser
import com.avast.android.sdk.urlinfo.partner.URLInfo
import com.avast.android.sdk.urlinfo.partner.URLInfoConfig
import com.avast.android.urlinfo.UrlCheckResultStructure
import com.garvimex.android.MainActivity
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.RecordingPromise
import com.garvimex.android.R
import com.garvimex.android.RnTestSupport
import com.garvimex.android.avast.RNAvastModule
import com.garvimex.android.avast.sdk_manager.AvastSdkManagerImpl
import com.garvimex.android.consent.RNConsentModule
import com.garvimex.android.consent.RNConsentPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.standin.urlinfo.UrlInfoServer
import java.time.Duration

/**
 * The history web shield lets every address through until the user consents; once the web shield
 * is on and the antivirus SDK is not ready, a visited address is blocked and the browser is left
 * for the home screen. A scanned address found harmful opens the app, whose web shield dialog
 * (request 99) names it. The accessibility web shield has each address a browser shows classified
 * by the URL-info server (the stand-in, on the port the app's setting names).
 */
@RunWith(RobolectricTestRunner::class)
class RNWebShieldServiceTest {
    private val app = RnTestSupport.app as MainApplication
    private val promise = RecordingPromise()

    /** The user consents to the terms, privacy and analytics from the JS side. */
    private fun giveConsent() {
        val consent = RnTestSupport.module<RNConsentPackage, RNConsentModule>()
        consent.setConsentLegalKey("default", promise)
        consent.setTermsConsent(1, true, "2026-12-15T10:00:00Z", promise)
        consent.setPrivacyConsent(1, true, "2026-12-15T10:00:00Z", promise)
        consent.setUserAnalyticsConsent(1, true, "2026-12-15T10:00:00Z", promise)
    }

    @Test
    fun aVisitedAddressIsBlockedOnlyOnceConsentIsGiven() {
        val controller = Robolectric.buildService(RNWebShieldService::class.java).create()
        val service = controller.get()
        val module = app.avastPackage.createNativeModules(ReactApplicationContext(app)).single() as RNAvastModule
        module.setWebShieldFeatureEnable(true, promise)

        service.checkUrl("http://example.test/", SupportedBrowser.CHROME)
        assertNull(shadowOf(app).nextStartedActivity)

        giveConsent()
        service.checkUrl("http://example.test/", SupportedBrowser.CHROME)
        val home = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        controller.destroy()
    }

    @Test
    fun aHarmfulAddressOpensTheWebShieldDialog() {
        giveConsent()
        val service = Robolectric.buildService(RNWebShieldService::class.java).create().get()
        service.getScannedUrlAction("http://harmful.test/", listOf(
            UrlCheckResultStructure(UrlCheckResultStructure.UrlCheckResult.RESULT_MALWARE)), SupportedBrowser.CHROME)

        val opened = shadowOf(app).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(99, request.requestCode)
        Robolectric.buildActivity(WebShieldProtectionDialogActivity::class.java, request.intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val message = dialog.findViewById<TextView>(R.id.message).text.toString()
        assertTrue(message, message.contains(app.getString(R.string.app_name)) && message.contains("http://harmful.test/"))
    }

    @Test
    fun aBrowserVisitToABlockedHostOpensTheAppAndOneToACleanHostDoesNot() {
        val server = UrlInfoServer(Uri.parse(app.getString(R.string.avast_urlinfo_default_server)).port)
        server.blockedHosts += "blocked.test"
        // The SDK's on flag lives as long as the test process: it is left as it was found.
        val enabled = AvSdk::class.java.getDeclaredField("isEnabled").apply { isAccessible = true }
        val wasEnabled = enabled.getBoolean(null)
        try {
            // The process-wide manager holds the Context of the first app it met: start this app anew.
            AvastSdkManagerImpl.instance = null
            app.onCreate()
            giveConsent()
            (app.avastPackage.createNativeModules(ReactApplicationContext(app)).single() as RNAvastModule)
                .setWebShieldFeatureEnable(true, promise)
            // The antivirus and URL-info SDKs started as a host may start them (without community
            // IQ, whose list of hosts is kept encrypted), with the URL-info key the app gives.
            val partnerConfig = PartnerCommonConfig.PartnerCommonConfigBuilder().config
            partnerConfig.partnerId = "partner-key"
            if (!PartnerCommon.initialized) PartnerCommon.getInstance().init2(app, partnerConfig)
            AvSdk.init(app, AvSdkConfig.Builder().apply { networkOperationEnabled = false }.build())
            URLInfo.initialize(app, URLInfoConfig(0L, "YOUR_URLINFO_API_KEY"))
            // The system binds the accessibility service; Chrome's window has an address bar.
            val controller = Robolectric.buildService(RNWebShieldAccessibilityService::class.java).create()
            val service = controller.get()
            service.onServiceConnected()
            val addressBar = AccessibilityNodeInfo.obtain().apply { className = EditText::class.java.name }
            val window = AccessibilityNodeInfo.obtain()
            // Each look at the bar reads what it shows then.
            shadowOf(addressBar).setRefreshReturnValue(false)
            shadowOf(window).addChild(addressBar)
            AccessibilityNodeInfo::class.java.getMethod("setSealed", Boolean::class.javaPrimitiveType).invoke(window, true)
            shadowOf(service).setRootInActiveWindow(window)
            val visit = { address: String ->
                addressBar.text = address
                // The service looks at a window at most every 200 ms.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
                service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
                    .apply { packageName = "com.android.chrome"; className = FrameLayout::class.java.name })
            }
            val waitFor = { condition: () -> Boolean ->
                val deadline = System.currentTimeMillis() + 10_000
                while (!condition() && System.currentTimeMillis() < deadline) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            }

            visit("clean.test")
            waitFor { server.checked.isNotEmpty() }
            visit("blocked.test")
            var started: Intent? = null
            waitFor { shadowOf(app).nextStartedActivity.also { started = it } != null }
            // Only the blocked host, scanned after the clean one, opened the app.
            assertEquals(listOf("clean.test", "blocked.test"), server.checked)
            val opened = started!!
            // MainActivity shows its dialog for website_url as aHarmfulAddressOpensTheWebShieldDialog checks.
            assertEquals(MainActivity::class.java.name, opened.component!!.className)
            assertEquals("blocked.test", opened.getStringExtra("website_url"))
            assertNull(shadowOf(app).nextStartedActivity)
            controller.destroy()
        } finally {
            enabled.setBoolean(null, wasEnabled)
            server.stop()
        }
    }
}
