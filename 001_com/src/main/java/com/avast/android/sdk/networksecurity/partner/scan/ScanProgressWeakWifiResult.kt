/*
 * Wraps a DetectionResults as a function; each invoke reads progress.weakWifiResult at call time
 * and maps it through ResultMapper.mapWeakWifi.
 */
package com.avast.android.sdk.networksecurity.partner.scan

import com.avast.android.sdk.networksecurity.partner.detection.DetectionResults
import com.avast.android.sdk.networksecurity.partner.detection.ResultMapper
import com.avast.android.sdk.networksecurity.partner.scan.results.detections.WeakWifiSettingResult

internal class ScanProgressWeakWifiResult(val progress: DetectionResults) :
  () -> WeakWifiSettingResult {
  override fun invoke() = ResultMapper.mapWeakWifi(progress.weakWifiResult)
}
