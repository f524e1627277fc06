/*
 * Converts the four detection results of the scan.results.detections package (weak Wi-Fi settings,
 * SSL strip, MITM, HTTP injection) into the same-named partner types, with one stateless function
 * per kind. Each function handles three cases: Vulnerable and None become new partner instances
 * built with no arguments, and NoProblem maps to the partner's single NoProblem object.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import com.avast.android.sdk.networksecurity.partner.scan.results.detections.HttpInjectionResult
import com.avast.android.sdk.networksecurity.partner.scan.results.detections.MitmResult
import com.avast.android.sdk.networksecurity.partner.scan.results.detections.SslStripResult
import com.avast.android.sdk.networksecurity.partner.scan.results.detections.WeakWifiSettingResult

object ResultMapper {

    fun mapWeakWifi(
        result: com.avast.android.sdk.networksecurity.scan.results.detections.WeakWifiSettingResult
    ): WeakWifiSettingResult {
        // The when is returned as a value and has no else branch, so the compiler requires it to
        // cover every subtype of the source result. Adding a subtype there stops this file from
        // compiling until a branch is added here.
        return when (result) {
            // The reason is not carried over; every reason maps to the same result.
            is com.avast.android.sdk.networksecurity.scan.results.detections.WeakWifiSettingResult.Vulnerable -> WeakWifiSettingResult.Vulnerable()
            is com.avast.android.sdk.networksecurity.scan.results.detections.WeakWifiSettingResult.None -> WeakWifiSettingResult.None()
            // NoProblem is matched by equality rather than with is, so it is a single object
            // value. The partner NoProblem returned is likewise one shared object on every call.
            com.avast.android.sdk.networksecurity.scan.results.detections.WeakWifiSettingResult.NoProblem -> WeakWifiSettingResult.NoProblem
        }
    }

    fun mapSslStrip(
        result: com.avast.android.sdk.networksecurity.scan.results.detections.SslStripResult
    ): SslStripResult {
        return when (result) {
            // The reason is not carried over; every reason maps to the same result.
            is com.avast.android.sdk.networksecurity.scan.results.detections.SslStripResult.Vulnerable -> SslStripResult.Vulnerable()
            is com.avast.android.sdk.networksecurity.scan.results.detections.SslStripResult.None -> SslStripResult.None()
            com.avast.android.sdk.networksecurity.scan.results.detections.SslStripResult.NoProblem -> SslStripResult.NoProblem
        }
    }

    /**
     * Each call creates a new Vulnerable or None object, so mapping the same input twice yields
     * two distinct instances.
     */
    fun mapMitm(
        result: com.avast.android.sdk.networksecurity.scan.results.detections.MitmResult
    ): MitmResult {
        return when (result) {
            // The reason is not carried over; every reason maps to the same result.
            is com.avast.android.sdk.networksecurity.scan.results.detections.MitmResult.Vulnerable -> MitmResult.Vulnerable()
            is com.avast.android.sdk.networksecurity.scan.results.detections.MitmResult.None -> MitmResult.None()
            com.avast.android.sdk.networksecurity.scan.results.detections.MitmResult.NoProblem -> MitmResult.NoProblem
        }
    }

    /**
     * This follows the same three-case mapping as the other functions. The partner None is built
     * with no arguments, so no data held by the source None is carried over.
     */
    fun mapHttpInjection(
        result: com.avast.android.sdk.networksecurity.scan.results.detections.HttpInjectionResult
    ): HttpInjectionResult {
        return when (result) {
            // The reason is not carried over; every reason maps to the same result.
            is com.avast.android.sdk.networksecurity.scan.results.detections.HttpInjectionResult.Vulnerable -> HttpInjectionResult.Vulnerable()
            is com.avast.android.sdk.networksecurity.scan.results.detections.HttpInjectionResult.None -> HttpInjectionResult.None()
            com.avast.android.sdk.networksecurity.scan.results.detections.HttpInjectionResult.NoProblem -> HttpInjectionResult.NoProblem
        }
    }
}
