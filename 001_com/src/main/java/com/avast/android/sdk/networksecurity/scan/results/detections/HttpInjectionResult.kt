/*
 * Models the HTTP injection result as a sealed hierarchy with three cases: NoProblem is a
 * singleton, None carries why no verdict was reached, and Vulnerable carries what was found.
 * toString passes each case to ResultFormatter.formatResult.
 */
package com.avast.android.sdk.networksecurity.scan.results.detections

import com.avast.android.sdk.networksecurity.internal.scan.results.ResultItem
import com.avast.android.sdk.networksecurity.partner.detection.ResultFormatter

sealed class HttpInjectionResult: ResultFormatter, ResultItem {

  /**
   * Only Vulnerable overrides this to return true, so None and NoProblem both report false.
   */
  open fun isVulnerable(): Boolean = false

  object NoProblem : HttpInjectionResult()
  class None(val reason: NoneResultReason) : HttpInjectionResult()
  class Vulnerable(val reason: VulnerableReason) : HttpInjectionResult() {
    override fun isVulnerable(): Boolean = true
  }

  /**
   * The when covers every sealed case. For example, None(NO_CONNECTION) passes "HTTP_TAMPERED",
   * "None", "NO_CONNECTION", "NULL".
   */
  override fun toString(): String {
    return when(this) {
      is NoProblem -> formatResult("HTTP_TAMPERED", NoProblem::class.java.simpleName, "NULL", "NULL")
      is None -> formatResult("HTTP_TAMPERED", None::class.java.simpleName, this.reason.name, "NULL")
      is Vulnerable -> formatResult("HTTP_TAMPERED", Vulnerable::class.java.simpleName, "NULL", this.reason.name)
    }
  }

  enum class NoneResultReason {
    NOT_STARTED,
    NO_CONNECTION,
    CONNECTION_TIMEOUT,
    CONNECTION_FAILED,
    UNKNOWN_ERROR
  }

  enum class VulnerableReason {
    SUSPICIOUS,
    TAMPERED_WITH_HARMLESS,
    TAMPERED_WITH_MALICIOUS,
  }
}
