package com.garvimex.android.consent

import android.content.Context
import com.garvimex.android.RnTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The consent state that the app start reads before it starts the antivirus SDKs.
 */
@RunWith(RobolectricTestRunner::class)
class MissingRequiredConsentCheckerTest {
    private val checker = ConsentConfigurator.createMissingRequiredConsentChecker(RnTestSupport.app)

    @Test
    fun nothingIsMissingWhenConsentIsNotRequired() {
        RnTestSupport.app.getSharedPreferences("consent", Context.MODE_PRIVATE).edit()
            .putBoolean("consent_required", false).commit()

        assertEquals(false, checker.isConsentMissing("default"))
    }
}
