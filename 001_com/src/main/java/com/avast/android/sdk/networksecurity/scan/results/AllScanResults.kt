package com.avast.android.sdk.networksecurity.scan.results

import com.avast.android.sdk.networksecurity.scan.results.detections.HttpInjectionResult
import com.avast.android.sdk.networksecurity.scan.results.detections.MitmResult
import com.avast.android.sdk.networksecurity.scan.results.detections.SslStripResult
import com.avast.android.sdk.networksecurity.scan.results.detections.WeakWifiSettingResult

/**
 * Each field starts as None(NOT_STARTED) rather than null, so callers can
 * read any result before its detection has run, without null checks.
 */
class AllScanResults {
    // init empty objects
    var mitmResult: MitmResult = MitmResult.None(MitmResult.NoneResultReason.NOT_STARTED)
    var httpInjectionResult: HttpInjectionResult = HttpInjectionResult.None(HttpInjectionResult.NoneResultReason.NOT_STARTED)
    var sslStripResult: SslStripResult = SslStripResult.None(SslStripResult.NoneResultReason.NOT_STARTED)
    var weakWifiSettingResult: WeakWifiSettingResult = WeakWifiSettingResult.None(WeakWifiSettingResult.NoneResultReason.NOT_STARTED)
}
