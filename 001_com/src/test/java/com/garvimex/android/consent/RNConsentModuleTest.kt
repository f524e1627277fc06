package com.garvimex.android.consent

import com.facebook.react.bridge.ReadableMap
import com.garvimex.android.RecordingPromise
import com.garvimex.android.RnTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The JS side asks the consent module for its state, and the required consents follow what is
 * stored against the bundled legal.json.
 */
@RunWith(RobolectricTestRunner::class)
class RNConsentModuleTest {
    private val module = RnTestSupport.module<RNConsentPackage, RNConsentModule>()

    private fun call(block: (RecordingPromise) -> Unit) = RecordingPromise().also(block)

    @Test
    fun consentIsMissingUntilEachRequiredItemIsStored() {
        call { module.setConsentRequired(true, it) }
        assertNull(call { module.getPrivacyConsent(it) }.value)
        assertEquals(true, call { module.consentsMissing("default", it) }.value)

        call { module.setTermsConsent(1, true, "2026-12-15T10:00:00Z", it) }
        call { module.setPrivacyConsent(1, true, "2026-12-15T10:00:00Z", it) }
        assertEquals(true, call { module.consentsMissing("default", it) }.value)
        call { module.setUserAnalyticsConsent(1, false, "2026-12-15T10:00:00Z", it) }
        assertEquals(false, call { module.consentsMissing("default", it) }.value)

        val privacy = call { module.getPrivacyConsent(it) }.value as ReadableMap
        assertEquals(1, privacy.getInt("version"))
        assertEquals(true, privacy.getBoolean("isOn"))
        assertEquals("2026-12-15T10:00:00Z", privacy.getString("timestamp"))
    }

    @Test
    fun aStoredConsentOlderThanTheLegalVersionIsAskedAgain() {
        call { module.setConsentRequired(true, it) }
        call { module.setTermsConsent(0, true, "2025-01-01T00:00:00Z", it) }
        call { module.setPrivacyConsent(1, true, "2025-01-01T00:00:00Z", it) }
        call { module.setUserAnalyticsConsent(1, true, "2025-01-01T00:00:00Z", it) }

        assertEquals(true, call { module.consentsMissing("default", it) }.value)
    }
}
