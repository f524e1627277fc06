package com.garvimex.android.intentlauncher

import com.facebook.react.bridge.JavaOnlyMap
import com.garvimex.android.RecordingPromise
import com.garvimex.android.RnTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntentLauncherModuleTest {
    private val module = RnTestSupport.module<IntentLauncherPackage, IntentLauncherModule>()

    @Test
    fun aLaunchWithNeitherActionNorClassIsRefused() {
        val promise = RecordingPromise()
        module.startActivity(JavaOnlyMap.of("data", "https://example.org"), promise)

        assertEquals("E_INVALID_INTENT", promise.rejectCode)
        assertFalse(promise.resolved)
    }
}
