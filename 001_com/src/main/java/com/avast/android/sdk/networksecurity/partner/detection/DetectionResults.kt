/*
 * Holds one detection outcome tagged by kind. Every result slot starts as None with reason
 * NOT_STARTED. Construction then fills the slot that matches the callback's runtime type and sets
 * type to that kind.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import com.avast.android.sdk.networksecurity.scan.results.detections.HttpInjectionResult
import com.avast.android.sdk.networksecurity.scan.results.detections.MitmResult
import com.avast.android.sdk.networksecurity.scan.results.detections.SslStripResult
import com.avast.android.sdk.networksecurity.scan.results.detections.WeakWifiSettingResult

class DetectionResults(
    index: Int,
    count: Int,
    var type: Type,
    val callback: ResultFormatter
) {
    enum class Type {
        UNKNOWN,
        HTTP_INJECTION,
        MAN_IN_THE_MIDDLE,
        SSL_STRIP,
        WEAK_WIFI_SETTINGS
    }
    /**
     * Slots for kinds the callback does not match keep these defaults, so check type before
     * reading a slot.
     */
    var httpInjectionResult: HttpInjectionResult = HttpInjectionResult.
    None(HttpInjectionResult.NoneResultReason.NOT_STARTED)
    var mitmResult: MitmResult = MitmResult.None(MitmResult.NoneResultReason.NOT_STARTED)
    var sslStripResult: SslStripResult = SslStripResult.None(SslStripResult.NoneResultReason.NOT_STARTED)
    var weakWifiResult: WeakWifiSettingResult =
        WeakWifiSettingResult.None(WeakWifiSettingResult.NoneResultReason.NOT_STARTED)

    /**
     * The checks run in a fixed order: HTTP injection, MITM, SSL strip, then weak Wi-Fi. Only the
     * first match is stored. If nothing matches, type keeps the value passed to the constructor.
     */
    init {
        if (callback is HttpInjectionResult) {
            httpInjectionResult = callback
            type = Type.HTTP_INJECTION
        } else if (callback is MitmResult) {
            mitmResult = callback
            type = Type.MAN_IN_THE_MIDDLE
        } else if (callback is SslStripResult) {
            sslStripResult = callback
            type = Type.SSL_STRIP
        } else if (callback is WeakWifiSettingResult) {
            weakWifiResult = callback
            type = Type.WEAK_WIFI_SETTINGS
        }

    }
}
