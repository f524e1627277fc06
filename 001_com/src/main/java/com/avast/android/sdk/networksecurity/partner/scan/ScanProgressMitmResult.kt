/*
 * Wraps a DetectionResults as a function; each invoke reads progress.mitmResult at call time and
 * maps it through ResultMapper.mapMitm.
 */
package com.avast.android.sdk.networksecurity.partner.scan

import com.avast.android.sdk.networksecurity.partner.detection.DetectionResults
import com.avast.android.sdk.networksecurity.partner.detection.ResultMapper
import com.avast.android.sdk.networksecurity.partner.scan.results.detections.MitmResult

internal class ScanProgressMitmResult(val progress: DetectionResults) : () -> MitmResult {
    override fun invoke() = ResultMapper.mapMitm(progress.mitmResult)
}
