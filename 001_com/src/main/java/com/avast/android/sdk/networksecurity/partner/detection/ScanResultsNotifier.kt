/*
 * Converts a finished ScanResults into a JSON report for the app's Wi-Fi scan callback. onResults
 * wraps the results in AllScanResults. Only when the listener's scanListener is non-null does it
 * build one object per detector, in fixed order (man-in-the-middle, HTTP injection, SSL strip,
 * weak Wi-Fi settings), under the key SecurityScanResult; with a null scanListener nothing is
 * sent. The listener must be the gateway implementation type and its scanListener a
 * WifiScanListener, or the casts throw ClassCastException.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import com.avast.android.sdk.networksecurity.partner.ScanListener
import com.avast.android.sdk.networksecurity.partner.scan.results.AllScanResults
import com.avast.android.sdk.networksecurity.partner.scan.results.detections.HttpInjectionResult
import com.avast.android.sdk.networksecurity.partner.scan.results.detections.MitmResult
import com.avast.android.sdk.networksecurity.partner.scan.results.detections.SslStripResult
import com.avast.android.sdk.networksecurity.partner.scan.results.detections.WeakWifiSettingResult
import com.garvimex.android.avast.wifiSecurity.callback.WifiScanListener
import com.garvimex.android.avast.wifiSecurity.gateway.AvastWifiSecurityGatewayImpl

import org.json.JSONArray
import org.json.JSONObject

class ScanResultsNotifier(private val listener: ScanListener) : ScanCallback {

    fun onResults(resultsAll: ScanResults) {
        // Built before the null check, so the wrapper is created even when no callback is set.
        val results = AllScanResults(resultsAll)
        // Notify user by result
        (listener as AvastWifiSecurityGatewayImpl).scanListener?.let { callBack ->
            val jsonObjectResult = JSONObject()
            val jsonArray = JSONArray()

            val jsonObjectVulnerabilityType1 = JSONObject()
            jsonObjectVulnerabilityType1.put("SecurityName", "ManInTheMiddle");
            val result1 = results.mitmResult.value

            val Vulnerability1String = StringBuilder()
            // NoProblem and an unstarted None both give "NoneResult", and Vulnerable gives
            // "Vulnerable". Any other subtype leaves the builder empty, so Result becomes an empty
            // string. Example: MitmResult.Vulnerable yields an entry with SecurityName
            // "ManInTheMiddle" and Result "Vulnerable".
            if (result1 == MitmResult.NoProblem) {
                Vulnerability1String.append("NoneResult");
            } else if(result1 is MitmResult.None) {
                Vulnerability1String.append("NoneResult");
            }else if(results.mitmResult.value is MitmResult.Vulnerable) {
                Vulnerability1String.append("Vulnerable");
            }

            jsonObjectVulnerabilityType1.put("Result", Vulnerability1String.toString());
            // Stores the result object itself rather than text, so how it appears once serialized
            // depends on how JSONObject handles that object.
            jsonObjectVulnerabilityType1.put("VulnerableReason", results.mitmResult.value)
            jsonArray.put(jsonObjectVulnerabilityType1)

            val jsonObjectVulnerabilityType2 = JSONObject()
            jsonObjectVulnerabilityType2.put("SecurityName", "HttpInjection");


            // The same three-way mapping repeats here and for the SSL strip and weak Wi-Fi
            // entries.
            val result2 = results.httpResult.value

            val Vulnerability2String = StringBuilder()
            if (result2 == HttpInjectionResult.NoProblem) {
                Vulnerability2String.append("NoneResult");
            } else if (result2 is HttpInjectionResult.None) {
                Vulnerability2String.append("NoneResult");
            }else if (result2 is HttpInjectionResult.Vulnerable) {
                Vulnerability2String.append("Vulnerable");
            }

            jsonObjectVulnerabilityType2.put("Result", Vulnerability2String.toString());
            jsonObjectVulnerabilityType2.put("VulnerableReason", results.httpResult.value)
            jsonArray.put(jsonObjectVulnerabilityType2)

            val jsonObjectVulnerabilityType3 = JSONObject()
            jsonObjectVulnerabilityType3.put("SecurityName", "SslStrip");
            val result3 = results.sslResult.value

            val Vulnerability3String = StringBuilder()
            if (result3 == SslStripResult.NoProblem) {
                Vulnerability3String.append("NoneResult");
            } else if (result3 is SslStripResult.None) {
                Vulnerability3String.append("NoneResult");
            }else if (result3 is SslStripResult.Vulnerable) {
                Vulnerability3String.append("Vulnerable");
            }

            jsonObjectVulnerabilityType3.put("Result", Vulnerability3String.toString());
            jsonObjectVulnerabilityType3.put("VulnerableReason", results.sslResult.value)
            jsonArray.put(jsonObjectVulnerabilityType3)

            val jsonObjectVulnerabilityType4 = JSONObject()
            jsonObjectVulnerabilityType4.put("SecurityName", "WeakWifiSetting");
            val result4 = results.weakWifiResult.value

            val Vulnerability4String = StringBuilder()
            if (result4 == WeakWifiSettingResult.NoProblem) {
                Vulnerability4String.append("NoneResult");
            } else if (result4 is WeakWifiSettingResult.None) {
                Vulnerability4String.append("NoneResult");
            }else if (result4 is WeakWifiSettingResult.Vulnerable) {
                Vulnerability4String.append("Vulnerable");
            }

            jsonObjectVulnerabilityType4.put("Result", Vulnerability4String.toString());
            jsonObjectVulnerabilityType4.put("VulnerableReason", results.weakWifiResult.value)
            jsonArray.put(jsonObjectVulnerabilityType4)

            // JSONArray keeps insertion order, so the four entries always appear in the order they
            // were added above.
            jsonObjectResult.put("SecurityScanResult",jsonArray)
            //Pass results to the callback.
            (callBack as WifiScanListener).onScanResult(jsonObjectResult)
        }
    }
}
