package com.garvimex.android.reactnativerescuelens

import com.garvimex.android.RecordingPromise
import com.garvimex.android.RnTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RNRescueLensModuleTest {
    private val module = RnTestSupport.module<RNRescueLensPackage, RNRescueLensModule>()

    private fun call(block: (RecordingPromise) -> Unit) = RecordingPromise().also(block)

    @Test
    fun beforeASessionStartsTheCameraControlsChangeNothingAndStopIsAnswered() {
        RescueLensForegroundService.sessionDisconnector = Runnable { }

        assertEquals(true, call { module.setFlashlightOn(true, it) }.resolved)
        assertEquals(false, call { module.isFlashlightOn(it) }.value)
        assertFalse(call { module.createWithPinCode("123456", it) }.resolved)

        assertEquals(true, call { module.stopSession(it) }.value)
        assertNull(RescueLensForegroundService.sessionDisconnector)
    }
}
