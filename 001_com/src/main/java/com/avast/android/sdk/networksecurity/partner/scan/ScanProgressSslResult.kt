/*
 * Wraps a DetectionResults as a function; each invoke reads progress.sslStripResult at call time
 * and maps it through ResultMapper.mapSslStrip.
 */
package com.avast.android.sdk.networksecurity.partner.scan

import com.avast.android.sdk.networksecurity.partner.detection.DetectionResults
import com.avast.android.sdk.networksecurity.partner.detection.ResultMapper
import com.avast.android.sdk.networksecurity.partner.scan.results.detections.SslStripResult

internal class ScanProgressSslResult(val progress: DetectionResults) : () -> SslStripResult {
    override fun invoke() = ResultMapper.mapSslStrip(progress.sslStripResult)
}
