/*
 * Shared named loggers, one per detector plus the general SDK log; NetworkScanner writes to
 * hnsLog.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import com.avast.android.logging.Alf

import javax.inject.Singleton

@Singleton
object SdkLogs {

    val hnsLog = Alf("hns-sdk")

    val mitmLog = Alf("mitm-detector")

    val sslStripLog = Alf("ssl_strip")

    val httpInjectionLog = Alf("http_injection")

    val weakWifiLog = Alf("weak_wifi_settings")

    val weakPasswordLog = Alf("weak_password")
}
