/*
 * Mutable per-scan record that NetworkScanner creates fresh for each scan. It holds an overall
 * status plus one result per detector. Each result starts as None with reason NOT_STARTED until a
 * detector replaces it.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import com.avast.android.sdk.networksecurity.scan.results.detections.HttpInjectionResult
import com.avast.android.sdk.networksecurity.scan.results.detections.MitmResult
import com.avast.android.sdk.networksecurity.scan.results.detections.SslStripResult
import com.avast.android.sdk.networksecurity.scan.results.detections.WeakWifiSettingResult

class ScanResults {

    var problem = ScanStatus2.NO_PROBLEM
    var httpInjectionResult : HttpInjectionResult = HttpInjectionResult.None(HttpInjectionResult.NoneResultReason.NOT_STARTED)

    var mitmResult : MitmResult = MitmResult.None(MitmResult.NoneResultReason.NOT_STARTED)

    var sslStripResult : SslStripResult = SslStripResult.None(SslStripResult.NoneResultReason.NOT_STARTED)

    var weakWifiResult : WeakWifiSettingResult = WeakWifiSettingResult.None(WeakWifiSettingResult.NoneResultReason.NOT_STARTED)

    /**
     * NETWORK_UNAVAILABLE is set when no HTTP ping is possible, before any detector starts.
     */
    enum class ScanStatus2 {
        NETWORK_UNAVAILABLE,
        NO_PROBLEM,
        POTENTIAL_DANGER
    }
}
