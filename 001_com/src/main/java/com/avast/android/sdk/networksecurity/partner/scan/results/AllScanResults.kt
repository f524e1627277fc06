/*
 * Holds four detection results taken from one ScanResults, each wrapped in a Lazy, so ResultMapper
 * maps a detection only on the first read of its value and then caches the result.
 */
package com.avast.android.sdk.networksecurity.partner.scan.results

import com.avast.android.sdk.networksecurity.partner.detection.ResultMapper
import com.avast.android.sdk.networksecurity.partner.detection.ScanResults

class AllScanResults(coreResults: ScanResults) {

  init {
    // every scan status leads to the same lazily mapped results
    when (coreResults.problem) {
      else -> Unit
    }
  }

  /**
   * These properties are Lazy objects rather than mapped values, so callers must read .value.
   */
  val mitmResult = lazy { ResultMapper.mapMitm(coreResults.mitmResult) }
  val httpResult = lazy { ResultMapper.mapHttpInjection(coreResults.httpInjectionResult) }
  val sslResult = lazy { ResultMapper.mapSslStrip(coreResults.sslStripResult) }
  val weakWifiResult = lazy { ResultMapper.mapWeakWifi(coreResults.weakWifiResult) }

}
