/*
 * Three MITM outcomes: None and Vulnerable hold no data, and NoProblem is a singleton.
 */
package com.avast.android.sdk.networksecurity.partner.scan.results.detections

sealed class MitmResult {
  class None : MitmResult()
  class Vulnerable : MitmResult()
  object NoProblem : MitmResult()
}
