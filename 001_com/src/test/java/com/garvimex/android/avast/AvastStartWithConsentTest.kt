package com.garvimex.android.avast

import com.avast.android.partner.common.PartnerCommon
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.RecordingPromise
import com.garvimex.android.RnTestSupport
import com.garvimex.android.avast.sdk_manager.AvastSdkManagerImpl
import com.garvimex.android.consent.RNConsentModule
import com.garvimex.android.consent.RNConsentPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The user consents and turns the antivirus on from the JavaScript side; the app's next start
 * then initialises the partner SDK with the stored key. (The antivirus SDK itself stops at its
 * list of registered host packages, which is stored encrypted: see the README.)
 */
@RunWith(RobolectricTestRunner::class)
class AvastStartWithConsentTest {
    private val app = RnTestSupport.app as MainApplication
    private val promise = RecordingPromise()

    @Before
    fun startAfresh() {
        // The process-wide manager holds the Context of the first app it met: start this app anew.
        AvastSdkManagerImpl.instance = null
        PartnerCommon.initialized = false
        app.onCreate()
    }

    private fun consentToTermsVersion(termsVersion: Int) {
        val consent = RnTestSupport.module<RNConsentPackage, RNConsentModule>()
        consent.setConsentLegalKey("default", promise)
        consent.setTermsConsent(termsVersion, true, "2026-12-15T10:00:00Z", promise)
        consent.setPrivacyConsent(1, true, "2026-12-15T10:00:00Z", promise)
        consent.setUserAnalyticsConsent(1, true, "2026-12-15T10:00:00Z", promise)
        // The antivirus module as the package that this start built makes it.
        (app.avastPackage.createNativeModules(ReactApplicationContext(app)).single() as RNAvastModule)
            .initialize("partner-key", promise)
        assertTrue(promise.resolved)
        app.onCreate()
    }

    @Test
    fun withConsentGivenTheNextStartInitialisesThePartnerSdk() {
        consentToTermsVersion(1)

        assertTrue(PartnerCommon.initialized)
        assertEquals("partner-key", PartnerCommon.getInstance().configProvider.config.partnerId)
    }

    @Test
    fun consentToOutdatedTermsKeepsTheSdkFromStarting() {
        // legal.json asks for terms version 1; a consent to version 0 no longer counts.
        consentToTermsVersion(0)

        assertFalse(PartnerCommon.initialized)
    }
}
