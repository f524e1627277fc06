/*
 * Sealed result of the MITM check, tagged "CERT_MITM" in toString. NoProblem is a singleton, None
 * holds a NoneResultReason and Vulnerable holds a VulnerableReason.
 */
package com.avast.android.sdk.networksecurity.scan.results.detections

import com.avast.android.sdk.networksecurity.internal.scan.results.ResultItem
import com.avast.android.sdk.networksecurity.partner.detection.ResultFormatter

sealed class MitmResult: ResultFormatter, ResultItem {

  open fun isVulnerable(): Boolean = false

  object NoProblem : MitmResult()
  class None(val reason: NoneResultReason) : MitmResult()
  class Vulnerable(val reason: VulnerableReason) : MitmResult() {
    override fun isVulnerable(): Boolean = true
  }

  /**
   * Each branch passes the tag, the case's simple class name, then the None reason or "NULL", then
   * the Vulnerable reason or "NULL".
   */
  override fun toString(): String {
    return when(this) {
      is NoProblem -> formatResult("CERT_MITM", NoProblem::class.java.simpleName, "NULL", "NULL")
      is None -> formatResult("CERT_MITM", None::class.java.simpleName, this.reason.name, "NULL")
      is Vulnerable -> formatResult("CERT_MITM", Vulnerable::class.java.simpleName, "NULL", this.reason.name)
    }
  }

  /**
   * The constant names appear in the toString output, so renaming one changes the formatted text.
   */
  enum class NoneResultReason {
    NOT_STARTED,
    CERT_EXPIRED,
    NO_CONNECTION,
    CONNECTION_TIMEOUT,
    CONNECTION_FAILED
  }

  enum class VulnerableReason {
    CERT_INVALID,
    HANDSHAKE_FAILED
  }
}
