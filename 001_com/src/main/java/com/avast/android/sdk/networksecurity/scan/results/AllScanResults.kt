package com.avast.android.sdk.networksecurity.scan.results

import com.avast.android.sdk.networksecurity.scan.results.detections.HttpInjectionResult
import com.avast.android.sdk.networksecurity.scan.results.detections.MitmResult
import com.avast.android.sdk.networksecurity.scan.results.detections.SslStripResult
import com.avast.android.sdk.networksecurity.scan.results.detections.WeakWifiSettingResult

/**
 * Each field starts as a NONE_RESULT with null details rather than null itself, so callers can
 * read any result before its detection has run, without null checks.
 */
class AllScanResults {
    // init empty objects
    var mitmResult: MitmResult = MitmResult(MitmResult.MitmResultType.NONE_RESULT, null, null, null)
    var httpInjectionResult: HttpInjectionResult = HttpInjectionResult(HttpInjectionResult.HttpInjectionResultType.NONE_RESULT, null, null, null)
    var sslStripResult: SslStripResult = SslStripResult(SslStripResult.SslStripResultType.NONE_RESULT, null, null, null)
    var weakWifiSettingResult: WeakWifiSettingResult = WeakWifiSettingResult(WeakWifiSettingResult.WeakWifiSettingsResultType.NONE_RESULT, null, null)
}
