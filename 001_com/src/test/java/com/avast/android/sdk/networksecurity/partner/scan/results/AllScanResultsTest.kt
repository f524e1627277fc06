package com.avast.android.sdk.networksecurity.partner.scan.results

import com.avast.android.sdk.networksecurity.partner.detection.DetectionResults
import com.avast.android.sdk.networksecurity.partner.detection.ScanResults
import com.avast.android.sdk.networksecurity.partner.scan.results.detections.HttpInjectionResult
import com.avast.android.sdk.networksecurity.partner.scan.results.detections.MitmResult
import com.avast.android.sdk.networksecurity.partner.scan.results.detections.SslStripResult
import com.avast.android.sdk.networksecurity.partner.scan.results.detections.WeakWifiSettingResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.avast.android.sdk.networksecurity.scan.results.detections.MitmResult as CoreMitm
import com.avast.android.sdk.networksecurity.scan.results.detections.SslStripResult as CoreSslStrip

/**
 * The Wi-Fi security scan's results as the partner API hands them on: each detector's slot is
 * filled from its own result, and the core results are mapped to the partner types.
 */
@RunWith(RobolectricTestRunner::class)
class AllScanResultsTest {

    @Test
    fun detectorResultsReachTheirOwnPartnerSlots() {
        val core = ScanResults()
        core.mitmResult = CoreMitm.Vulnerable(CoreMitm.VulnerableReason.CERT_INVALID)
        core.sslStripResult = CoreSslStrip.NoProblem

        val results = AllScanResults(core)

        assertTrue(results.mitmResult.value is MitmResult.Vulnerable)
        assertEquals(SslStripResult.NoProblem, results.sslResult.value)
        // Detectors that never ran stay "not started".
        assertTrue(results.httpResult.value is HttpInjectionResult.None)
        assertTrue(results.weakWifiResult.value is WeakWifiSettingResult.None)
    }

    @Test
    fun detectionResultsTakeTheSlotOfTheResultType() {
        val vulnerable = CoreMitm.Vulnerable(CoreMitm.VulnerableReason.HANDSHAKE_FAILED)

        val detection = DetectionResults(0, 1, DetectionResults.Type.UNKNOWN, vulnerable)

        assertEquals(DetectionResults.Type.MAN_IN_THE_MIDDLE, detection.type)
        assertEquals(vulnerable, detection.mitmResult)
        assertTrue(detection.sslStripResult is CoreSslStrip.None)
        assertEquals("CERT_MITM: Vulnerable (none reason: NULL, vulnerable reason: HANDSHAKE_FAILED)", vulnerable.toString())
    }
}
