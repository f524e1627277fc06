/*
 * Three SSL strip outcomes: None and Vulnerable hold no data, and NoProblem is a singleton.
 */
package com.avast.android.sdk.networksecurity.partner.scan.results.detections

sealed class SslStripResult {
  class None : SslStripResult()
  class Vulnerable : SslStripResult()
  object NoProblem : SslStripResult()
}
