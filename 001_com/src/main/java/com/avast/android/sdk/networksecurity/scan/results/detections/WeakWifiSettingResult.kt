/*
 * Sealed result of the weak Wi-Fi settings check, formatted under the "WEAK_WIFI_SETTINGS" tag.
 * None gives a NoneResultReason for the missing verdict and Vulnerable names the finding through a
 * VulnerableReason.
 */
package com.avast.android.sdk.networksecurity.scan.results.detections

import com.avast.android.sdk.networksecurity.internal.scan.results.ResultItem
import com.avast.android.sdk.networksecurity.partner.detection.ResultFormatter

sealed class WeakWifiSettingResult: ResultFormatter, ResultItem {

  open fun isVulnerable(): Boolean = false

  object NoProblem : WeakWifiSettingResult()
  class None(val reason: NoneResultReason) : WeakWifiSettingResult()
  class Vulnerable(val reason: VulnerableReason) : WeakWifiSettingResult() {
    override fun isVulnerable(): Boolean = true
  }

  /**
   * For example, Vulnerable(WEAK_WIFI) passes "WEAK_WIFI_SETTINGS", "Vulnerable", "NULL",
   * "WEAK_WIFI". None and Vulnerable each fill exactly one reason slot, and NoProblem fills
   * neither.
   */
  override fun toString(): String {
    return when(this) {
      is NoProblem -> formatResult("WEAK_WIFI_SETTINGS", NoProblem::class.java.simpleName, "NULL", "NULL")
      is None -> formatResult("WEAK_WIFI_SETTINGS", None::class.java.simpleName, this.reason.name, "NULL")
      is Vulnerable -> formatResult("WEAK_WIFI_SETTINGS", Vulnerable::class.java.simpleName, "NULL", this.reason.name)
    }
  }

  enum class NoneResultReason {
    NOT_STARTED,
    NO_PERMISSIONS,
    NO_WIFI_CONNECTION
  }

  enum class VulnerableReason {
    UNSECURED_WIFI,
    WEAK_WIFI
  }
}
