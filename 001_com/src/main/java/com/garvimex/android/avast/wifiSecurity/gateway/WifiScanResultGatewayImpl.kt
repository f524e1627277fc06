/*
 * Bundles the collaborators the scan controllers use to publish a result: notifications,
 * JavaScript events, analytics, Wi-Fi state and the protection report. Its companion's
 * countVulnerabilities is the rule both controllers use to decide Secure versus Insecure.
 */
package com.garvimex.android.avast.wifiSecurity.gateway

import com.garvimex.android.avast.wifiSecurity.WiFiSecurityAnalyticTracker
import com.garvimex.android.avast.wifiSecurity.notification.NotificationHandlerImpl
import com.garvimex.android.protectionreport.emitter.ProtectionReportEmitterImpl
import com.garvimex.android.util.JSModuleMangerImpl
import com.garvimex.android.util.JSONConverterWrapperImpl
import org.json.JSONException
import org.json.JSONObject

class WifiScanResultGatewayImpl(
    val notificationHandler: NotificationHandlerImpl,
    val jsModuleManager: JSModuleMangerImpl,
    jsonConverterWrapper: JSONConverterWrapperImpl,
    val analyticTracker: WiFiSecurityAnalyticTracker,
    val wifiManagerGateway: WifiManagerGatewayImpl,
    val protectionReportEmitter: ProtectionReportEmitterImpl
) {

    companion object {

        /**
         * Counts SecurityScanResult entries whose Result is anything but NoneResult. For example,
         * [NoneResult, X, NoneResult, Y] gives 2, and a missing array gives 0. A missing Result
         * key makes getString throw JSONException, and a non-object entry fails the cast.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun countVulnerabilities(scanResult: JSONObject): Int {
            var numResults = 0

            if (scanResult.has("SecurityScanResult")) {
                val securityScanResultArray = scanResult.getJSONArray("SecurityScanResult")

                for (x in 0 until securityScanResultArray.length()) {
                    val scanResultObject =
                        securityScanResultArray.get(x) as JSONObject
                    if (scanResultObject.getString("Result") != "NoneResult") {
                        numResults += 1
                    }
                }
            }

            return numResults
        }
    }
}
