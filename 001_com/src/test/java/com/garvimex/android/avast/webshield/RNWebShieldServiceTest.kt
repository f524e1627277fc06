package com.garvimex.android.avast.webshield

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.avast.android.sdk.antivirus.shield.webshield.SupportedBrowser
import com.avast.android.urlinfo.UrlCheckResultStructure
import com.garvimex.android.MainActivity
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.RecordingPromise
import com.garvimex.android.R
import com.garvimex.android.RnTestSupport
import com.garvimex.android.avast.RNAvastModule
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

/**
 * The history web shield lets every address through until the user consents; once the web shield
 * is on and the antivirus SDK is not ready, a visited address is blocked and the browser is left
 * for the home screen. A scanned address found harmful opens the app, whose web shield dialog
 * (request 99) names it.
 */
@RunWith(RobolectricTestRunner::class)
class RNWebShieldServiceTest {
    private val app = RnTestSupport.app as MainApplication
    private val promise = RecordingPromise()

    @Test
    fun aVisitedAddressIsBlockedOnlyOnceConsentIsGiven() {
        val controller = Robolectric.buildService(RNWebShieldService::class.java).create()
        val service = controller.get()
        val module = app.avastPackage.createNativeModules(ReactApplicationContext(app)).single() as RNAvastModule
        module.setWebShieldFeatureEnable(true, promise)

        service.checkUrl("http://example.test/", SupportedBrowser.CHROME)
        assertNull(shadowOf(app).nextStartedActivity)

        val consent = RnTestSupport.module<RNConsentPackage, RNConsentModule>()
        consent.setConsentLegalKey("default", promise)
        consent.setTermsConsent(1, true, "2026-12-15T10:00:00Z", promise)
        consent.setPrivacyConsent(1, true, "2026-12-15T10:00:00Z", promise)
        consent.setUserAnalyticsConsent(1, true, "2026-12-15T10:00:00Z", promise)
        service.checkUrl("http://example.test/", SupportedBrowser.CHROME)
        val home = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        controller.destroy()
    }

    @Test
    fun aHarmfulAddressOpensTheWebShieldDialog() {
        val consent = RnTestSupport.module<RNConsentPackage, RNConsentModule>()
        consent.setConsentLegalKey("default", promise)
        consent.setTermsConsent(1, true, "2026-12-15T10:00:00Z", promise)
        consent.setPrivacyConsent(1, true, "2026-12-15T10:00:00Z", promise)
        consent.setUserAnalyticsConsent(1, true, "2026-12-15T10:00:00Z", promise)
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
}
