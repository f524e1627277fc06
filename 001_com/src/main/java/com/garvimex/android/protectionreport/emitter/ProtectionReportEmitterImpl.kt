/*
 * Keeps a running list of protection report items in preferences as Gson JSON and pushes it to
 * React Native JavaScript as a "ProtectionReportCachedEvent". Scan results and security checks add
 * items to the stored list, save it, then try to emit it. The stored data is removed only after an
 * emit, so items recorded while no active React instance exists stay queued. When a React context
 * is initialized, the listener callback flushes any queued data.
 */
package com.garvimex.android.protectionreport.emitter

import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.Gson
import com.garvimex.android.MainApplication
import com.garvimex.android.avast.manual_scan.model.MalwareScanResult
import com.garvimex.android.protectionreport.BulkProtectionReportItem
import com.garvimex.android.protectionreport.BulkProtectionReportModel
import com.garvimex.android.protectionreport.ProtectionReportPreferenceGatewayImpl
import com.garvimex.android.util.JSONConverter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ProtectionReportEmitterImpl(
    private val application: MainApplication,
    private val preferenceGateway: ProtectionReportPreferenceGatewayImpl
) : ReactInstanceEventListener {

    /**
     * Sends stored reports only when a React context exists with an active instance; otherwise it
     * returns without touching the stored data, leaving it for a later call.
     */
    fun emitCachedReports() {
        val reactContext = application.reactNativeHost.reactInstanceManager.currentReactContext
        if (reactContext != null && reactContext.hasActiveReactInstance()) {
            // A missing emitter module also ends the call early and keeps the stored data.
            val emitter =
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java) ?: return
            val result = preferenceGateway.getScannedData()
            // Valid JSON is converted to a map before emitting; anything else is emitted as the raw string
            val isJson = try {
                // catch a possible error from JSONObject instantiation
                JSONObject(result)
                true
            } catch (e: JSONException) {
                try {
                    JSONArray(result)
                    true
                } catch (e: JSONException) {
                    false
                }
            }
            if (isJson) {
                emitter.emit(
                    "ProtectionReportCachedEvent",
                    JSONConverter.toWritableMap(JSONObject(result))
                )
            } else {
                emitter.emit("ProtectionReportCachedEvent", result)
            }
            // Clearing after the emit makes the next recorded item start a fresh list instead of
            // re-sending items JavaScript already received.
            preferenceGateway.preferenceHelper.remove("scanned_data")
        }
    }

    fun recordScanResult(result: MalwareScanResult) {
        val gson = Gson()
        val protectionReports: ArrayList<BulkProtectionReportItem>

        // Reloads the whole stored list and appends to it, so items pile up across calls until
        // emitCachedReports clears them; empty stored data starts a new list.
        if (preferenceGateway.getScannedData() == "") {
            protectionReports = ArrayList()
        } else {
            val savedReport =
                gson.fromJson(preferenceGateway.getScannedData(), BulkProtectionReportModel::class.java)
            protectionReports = savedReport.protectionReports
        }
        // Ignored detections are not counted as malicious; for example, 3 app results with 1
        // ignored give maliciousItemsCount 2.
        val detectedApps = ArrayList(result.appsResult.filterNot { it.isIgnored })
        val detectedFiles = ArrayList(result.dirsResult.filterNot { it.isIgnored })
        // An item per category is added only when that category scanned something: appsScanned 40
        // and filesScanned 0 add one APPS item for 40 scanned and no FILES item.
        if (result.appsScanned > 0) {
            protectionReports.add(
                BulkProtectionReportItem(
                    itemsScannedCount = result.appsScanned,
                    maliciousItemsCount = detectedApps.size,
                    scannedAtInMs = System.currentTimeMillis().toString(),
                    scannableType = "APPS"
                )
            )
        }
        if (result.filesScanned > 0) {
            protectionReports.add(
                BulkProtectionReportItem(
                    itemsScannedCount = result.filesScanned,
                    maliciousItemsCount = detectedFiles.size,
                    scannedAtInMs = System.currentTimeMillis().toString(),
                    scannableType = "FILES"
                )
            )
        }
        val serializableObject = BulkProtectionReportModel(protectionReports)
        val jsonString = gson.toJson(serializableObject)
        preferenceGateway.preferenceHelper.putString("scanned_data", jsonString)
        // Emitting right after saving lets an active React instance get the new list at once;
        // without one, the data waits for onReactContextInitialized.
        emitCachedReports()
    }

    fun recordSecurityCheck(urlOrSecureNetworkFlag: String) {
        val gson = Gson()
        val protectionReports: ArrayList<BulkProtectionReportItem>

        if (preferenceGateway.getScannedData() == "") {
            protectionReports = ArrayList()
        } else {
            val savedReport =
                gson.fromJson(preferenceGateway.getScannedData(), BulkProtectionReportModel::class.java)
            protectionReports = savedReport.protectionReports
        }
        // Only the exact strings "Secure" and "Insecure" count as a network check, with "Insecure"
        // giving 1 malicious of 1 and "Secure" 0 of 1; any other string is recorded as a website
        // with 1 malicious of 1.
        when (urlOrSecureNetworkFlag) {
            "Secure", "Insecure" ->
                protectionReports.add(
                    BulkProtectionReportItem(
                        itemsScannedCount = 1,
                        maliciousItemsCount = if (urlOrSecureNetworkFlag == "Insecure") 1 else 0,
                        scannedAtInMs = System.currentTimeMillis().toString(),
                        scannableType = "NETWORK"
                    )
                )
            else -> protectionReports.add(
                BulkProtectionReportItem(
                    itemsScannedCount = 1,
                    maliciousItemsCount = 1,
                    scannedAtInMs = System.currentTimeMillis().toString(),
                    scannableType = "WEBSITE"
                )
            )
        }
        val serializableObject = BulkProtectionReportModel(protectionReports)
        val jsonString = gson.toJson(serializableObject)
        preferenceGateway.preferenceHelper.putString("scanned_data", jsonString)
        emitCachedReports()
    }

    /**
     * Flushes reports queued while JavaScript was not running once a new React context is ready,
     * and skips the call when nothing is stored.
     */
    override fun onReactContextInitialized(context: ReactContext) {
        if (preferenceGateway.getScannedData().isNotEmpty()) {
            emitCachedReports()
        }
    }
}
