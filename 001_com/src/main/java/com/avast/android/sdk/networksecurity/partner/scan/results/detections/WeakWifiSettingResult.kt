/*
 * Three weak Wi-Fi outcomes: None and Vulnerable hold no data, and NoProblem is a singleton.
 */
package com.avast.android.sdk.networksecurity.partner.scan.results.detections

sealed class WeakWifiSettingResult {
  class None : WeakWifiSettingResult()
  class Vulnerable : WeakWifiSettingResult()
  object NoProblem : WeakWifiSettingResult()
}
