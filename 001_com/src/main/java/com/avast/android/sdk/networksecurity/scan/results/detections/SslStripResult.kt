/*
 * Sealed result of the SSL strip check, tagged "SSL_STRIP" when formatted. Only the Vulnerable
 * case makes isVulnerable return true.
 */
package com.avast.android.sdk.networksecurity.scan.results.detections

import com.avast.android.sdk.networksecurity.internal.scan.results.ResultItem
import com.avast.android.sdk.networksecurity.partner.detection.ResultFormatter

sealed class SslStripResult: ResultFormatter, ResultItem {

  open fun isVulnerable(): Boolean = false

  object NoProblem : SslStripResult()
  class None(val reason: NoneResultReason) : SslStripResult()
  class Vulnerable(val reason: VulnerableReason) : SslStripResult() {
    override fun isVulnerable(): Boolean = true
  }

  /**
   * The when must cover every sealed case to return a value, so adding a subclass requires a new
   * branch here.
   */
  override fun toString(): String {
    return when(this) {
      is NoProblem -> formatResult("SSL_STRIP", NoProblem::class.java.simpleName, "NULL", "NULL")
      is None -> formatResult("SSL_STRIP", None::class.java.simpleName, this.reason.name, "NULL")
      is Vulnerable -> formatResult("SSL_STRIP", Vulnerable::class.java.simpleName, "NULL", this.reason.name)
    }
  }

  enum class NoneResultReason {
    NOT_STARTED,
    NO_CONNECTION
  }

  /**
   * SSL_STRIP here is a reason constant, separate from the "SSL_STRIP" tag string, although both
   * appear in a Vulnerable result's output.
   */
  enum class VulnerableReason {
    SSL_STRIP,
    DATA_TAMPERING
  }
}
