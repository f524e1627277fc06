/*
 * Three outcomes: None and Vulnerable are classes with no data, and NoProblem is a singleton.
 */
package com.avast.android.sdk.networksecurity.partner.scan.results.detections

sealed class HttpInjectionResult {
  class None : HttpInjectionResult()
  class Vulnerable : HttpInjectionResult()
  object NoProblem : HttpInjectionResult()
}
