/*
 * Wraps a DetectionResults as a no-argument function; each invoke reads
 * progress.httpInjectionResult at call time, not at construction, and maps it through
 * ResultMapper.mapHttpInjection.
 */
package com.avast.android.sdk.networksecurity.partner.scan

import com.avast.android.sdk.networksecurity.partner.detection.DetectionResults
import com.avast.android.sdk.networksecurity.partner.detection.ResultMapper
import com.avast.android.sdk.networksecurity.partner.scan.results.detections.HttpInjectionResult

internal class ScanProgressHttpResult(val progress: DetectionResults) : () -> HttpInjectionResult {
    override fun invoke() = ResultMapper.mapHttpInjection(progress.httpInjectionResult)
}
