package com.avast.android.sdk.networksecurity.partner.detection

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Body of the scan coroutine that NetworkScanner launches. Every detector runs at once and writes
 * its verdict into the scan's results when done; the one that brings [numberOfFinisher] to
 * [finishersNeeded] ends the scan: the running flag is cleared and announced, the status is set
 * (POTENTIAL_DANGER when any verdict is vulnerable) and the results go to the notifier. A detector
 * that throws fails the whole scan, which the launch's ScanExceptionHandler then reports.
 */
internal suspend fun ScanCoroutine(
    detectors: List<NetworkDetector>,
    sdk: NetworkSecurityManager,
    notifier: ScanResultsNotifier,
    detectorsSize: Int,
    startTime: Long,
    numberOfFinisher: Ref.IntRef,
    finishersNeeded: Int
) = coroutineScope {
    detectors.forEach { detector ->
        launch {
            detector.detect()
            val results = synchronized(sdk) {
                detector.runScan(sdk.scanContext)
                numberOfFinisher.element++
                SdkLogs.hnsLog.debug("${detector.javaClass.simpleName} finished (${numberOfFinisher.element}/$detectorsSize).")
                if (numberOfFinisher.element != finishersNeeded) return@launch
                sdk.initialized = false
                sdk.notifyScanStateChanged()
                sdk.scanContext.apply {
                    val vulnerable = mitmResult.isVulnerable() || httpInjectionResult.isVulnerable() ||
                        sslStripResult.isVulnerable() || weakWifiResult.isVulnerable()
                    problem = if (vulnerable) ScanResults.ScanStatus2.POTENTIAL_DANGER else ScanResults.ScanStatus2.NO_PROBLEM
                }
            }
            SdkLogs.hnsLog.debug("Network scan finished in ${System.currentTimeMillis() - startTime} ms.")
            notifier.onResults(results)
        }
    }
}
