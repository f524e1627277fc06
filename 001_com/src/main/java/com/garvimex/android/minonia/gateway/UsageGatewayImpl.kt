/*
 * Receives storage usage updates, sends them to React Native as a StorageEvent, and keeps the
 * latest used and total values in public fields.
 */
package com.garvimex.android.minonia.gateway

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.garvimex.android.util.JSONConverter
import com.minonia.android.cloud.sdk.CloudSdk
import com.minonia.android.model.usage.Usage
import org.json.JSONException
import org.json.JSONObject

class UsageGatewayImpl(
    private val reactContext: ReactApplicationContext,
    val cloudSdk: CloudSdk
) : UsageGateway {

    /**
     * Zero until the first onUsageChanged call.
     */
    var usedValue: Long = 0

    var total: Long = 0

    /**
     * ownedSpace, not usage.usedStorage, is sent as "used". Example: ownedSpace 5 and totalQuota 100 emit
     * StorageEvent {"used":5,"total":100}. usedValue and total are only stored in this object.
     */
    override fun onUsageChanged(usage: Usage, ownedSpace: Long, totalQuota: Long) {
        // Both fields are set before the JSON is built, so they are updated even if building or
        // sending the event fails. Only JSONException is caught; any other exception reaches the
        // caller.
        try {
            usedValue = usage.usedStorage
            total = totalQuota

            val jsonObject = JSONObject()
            jsonObject.put("used", ownedSpace)
            jsonObject.put("total", totalQuota)

            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit("StorageEvent", JSONConverter.toWritableMap(jsonObject))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
