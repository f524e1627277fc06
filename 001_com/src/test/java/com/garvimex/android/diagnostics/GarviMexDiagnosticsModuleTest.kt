package com.garvimex.android.diagnostics

import com.garvimex.android.R
import com.garvimex.android.RecordingPromise
import com.garvimex.android.RnTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GarviMexDiagnosticsModuleTest {
    private val module = RnTestSupport.module<GarviMexDiagnosticsPackage, GarviMexDiagnosticsModule>()

    @Test
    fun aLaunchableScreenResolvesToItsLabelAndAnUnknownOneRejects() {
        val wifi = RecordingPromise().also { module.getSettingScreenName("wifi", it) }
        assertEquals(RnTestSupport.app.getString(R.string.folder_wifisettings), wifi.value)

        val unknown = RecordingPromise().also { module.getSettingScreenName("no_such_screen", it) }
        assertFalse(unknown.resolved)
        assertEquals(GarviMexDiagnosticsModule.FAILED_TO_RECEIVE_SCREEN_NAME, unknown.rejectCode)
    }
}
