package com.garvimex.sdk.support

import com.garvimex.android.RecordingPromise
import com.garvimex.android.RnTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The JS side asks the support module before the SDK has fetched its configuration: support reads
 * as unavailable and every feature as disabled, and starting one is refused.
 */
@RunWith(RobolectricTestRunner::class)
class RnGarviMexSupportModuleTest {

    @Test
    fun beforeInitializationSupportIsUnavailableAndFeaturesAreRefused() {
        val module = RnTestSupport.module<RnGarviMexSupportPackage, RnGarviMexSupportModule>()
        assertEquals("RnGarviMexSupport", module.name)

        val state = RecordingPromise()
        module.getState(state)
        assertEquals("unavailable", state.value)

        for (check in listOf(module::isCallFeatureEnabled, module::isChatFeatureEnabled,
                module::isZaltaRoFeatureEnabled, module::isAppCalloutFeatureEnabled)) {
            val enabled = RecordingPromise()
            check(enabled)
            assertEquals(false, enabled.value)
        }

        val call = RecordingPromise()
        module.startCall(call)
        assertFalse(call.resolved)
        assertEquals("EUNSPECIFIED", call.rejectCode)

        // Chat and remote support need a foreground activity; with none they are refused too.
        val chat = RecordingPromise()
        module.startChat("a@example.com", "5551234567", chat)
        assertTrue(chat.rejectCode != null && !chat.resolved)
    }
}
