package com.avast.android.sdk.antivirus.shield.fileshield

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Message
import com.avast.android.partner.common.PartnerCommon
import com.avast.android.partner.common.PartnerCommonConfig
import com.avast.android.sdk.antivirus.partner.AvSdk
import com.avast.android.sdk.antivirus.partner.AvSdkConfig
import com.avast.android.sdk.antivirus.partner.detection.Detection
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The file shield scans a file written in a watched place and hands its results on. */
@RunWith(RobolectricTestRunner::class)
class FileShieldServiceTest {

    class Shield : FileShieldService() {
        var skip = false
        val results = mutableMapOf<String, List<Detection>>()
        override fun onFileScanStart(filePath: String, flags: Long) = !skip
        override fun onFileScanResult(filePath: String, results: List<Detection>) {
            this.results[filePath] = results
        }
    }

    private fun startShield(): Shield {
        val app: Application = RuntimeEnvironment.getApplication()
        val partnerConfig = PartnerCommonConfig.PartnerCommonConfigBuilder().config
        partnerConfig.partnerId = "partner-key"
        if (!PartnerCommon.initialized) PartnerCommon.getInstance().init2(app, partnerConfig)
        AvSdk.init(app, AvSdkConfig.Builder().apply { networkOperationEnabled = false }.build())
        return Robolectric.buildService(Shield::class.java).create().get()
    }

    private fun written(shield: Shield, file: File) {
        Message.obtain(shield.eventHandler, 0, file.path).sendToTarget()
        shadowOf(shield.eventHandler.looper).idle()
    }

    @Test
    fun aWrittenFileIsScannedAndASkippedOneIsNot() {
        val shield = startShield()
        val file = File(RuntimeEnvironment.getApplication().filesDir, "new.txt").apply { writeText("text") }
        written(shield, file)
        assertEquals(file.path, shield.results.keys.single())
        assertTrue(shield.results[file.path]!!.isNotEmpty())

        shield.results.clear()
        shield.skip = true
        written(shield, file)
        assertTrue(shield.results.isEmpty())
    }

    @Test
    fun anEjectedMediumIsForgotten() {
        val shield = startShield()
        val medium = File(RuntimeEnvironment.getApplication().filesDir, "card").apply { mkdirs() }
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(medium)))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val tracker = shadowOf(app).registeredReceivers
            .map { it.broadcastReceiver }.filterIsInstance<FileShieldService.MountTracker>().single()
        assertEquals(listOf(medium), tracker.mountedPaths.toList())

        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_EJECT, Uri.fromFile(medium)))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        shadowOf(shield.eventHandler.looper).idle()
        assertTrue(tracker.mountedPaths.isEmpty())
        // The eject's task gave the tracker's lock back.
        assertEquals(1, tracker.lock.availablePermits())
    }
}
