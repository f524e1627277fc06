package com.avast.android.sdk.antivirus.partner

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.avast.android.partner.common.PartnerCommon
import com.avast.android.partner.common.PartnerCommonConfig
import com.avast.android.sdk.antivirus.partner.detection.Classification
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The host starts the antivirus SDK as its SDK manager does, then scans two files. */
@RunWith(RobolectricTestRunner::class)
class AvSdkScanTest {

    @Test
    fun scanOfTwoFilesReturnsAReportForEach() {
        val app: Application = RuntimeEnvironment.getApplication()
        val partnerConfig = PartnerCommonConfig.PartnerCommonConfigBuilder().config
        partnerConfig.partnerId = "partner-key"
        if (!PartnerCommon.initialized) PartnerCommon.getInstance().init2(app, partnerConfig)
        AvSdk.init(app, AvSdkConfig.Builder().apply { networkOperationEnabled = false }.build())
        assertTrue(AvSdk.isEnabled)

        val present = File(app.filesDir, "present.txt").apply { writeText("hello") }
        val missing = File(app.filesDir, "missing.apk")
        val reports = runBlocking { AvSdk.avSdkCore.scanListAsync(app, listOf(present, missing), 0L) }

        assertEquals(2, reports.size)
        assertEquals(Classification.CLASSIFICATION_CLEAN, reports[0].single().classification)
        assertEquals("File not found.", reports[1].single().name)
    }

    /** With community IQ the host must be in the SDK's encrypted package list, not decoded here. */
    @Test
    fun aSecondStartAfterAFailedOneFailsForTheSameReason() {
        val app: Application = RuntimeEnvironment.getApplication()
        val partnerConfig = PartnerCommonConfig.PartnerCommonConfigBuilder().config
        partnerConfig.partnerId = "partner-key"
        if (!PartnerCommon.initialized) PartnerCommon.getInstance().init2(app, partnerConfig)
        val config = AvSdkConfig.Builder().apply { communityIQEnabled = true; networkOperationEnabled = false }.build()
        // The SDK's on flag lives as long as the test process; this starts where it is off.
        val enabled = AvSdk::class.java.getDeclaredField("isEnabled").apply { isAccessible = true }
        val wasEnabled = enabled.getBoolean(null)
        enabled.setBoolean(null, false)
        try {
            val first = assertThrows(RuntimeException::class.java) { AvSdk.init(app, config) }
            val second = assertThrows(RuntimeException::class.java) { AvSdk.init(app, config) }
            assertTrue(first.message, first.message!!.startsWith("Decoding string error"))
            assertEquals(first.message, second.message)
            assertFalse(AvSdk.isEnabled)
        } finally {
            enabled.setBoolean(null, wasEnabled)
        }
    }
}
