/*
 * Passes CloudSdk restore callbacks to the React Native layer as "RestoreEvent" and
 * "RestoreContentEvent" device events. Each progress callback sets pendingUpdate, which allows one
 * final event from the error or completion callback. pausedIndex keeps the error code while the
 * transfer reports PAUSED, and errorMessage reads it. After a completion, or an error that is not
 * paused, the observer unregisters itself from cloudSdk. While the status is UPDATING, each
 * progress callback also sends a list of secondary-transfer figures for each data class.
 */
package com.garvimex.android.minonia.gateway

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.garvimex.android.util.JSONConverter
import com.minonia.android.cloud.sdk.CloudSdk
import com.minonia.mobilecomponents.android.common.restore.RestoreObserving
import com.minonia.mobilecomponents.android.common.restore.RestoreServiceable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class RestoreObserverGateway(private val reactContext: ReactApplicationContext, val cloudSdk: CloudSdk) : RestoreObserving {

    /**
     * Sets the order of entries in the RestoreContentEvent list. onRestoreProgress gives each id a
     * dataType label.
     */
    val dataClassIds = arrayOf(2L, 32L, 64L, 16L, 4L, 8L, 1L)
    private var pendingUpdate = false
    private var pendingJson: JSONArray? = null
    /**
     * -1 means no paused error. Any other value is the errorCode of the latest error reported
     * while PAUSED.
     */
    private var pausedIndex = -1

    /**
     * A new restore clears any paused code and sends the current status with no progress field.
     */
    override fun onRestoreStarted(service: RestoreServiceable) {
        pausedIndex = -1
        emitEvent(service.dataClassTransfer.status)
    }

    /**
     * While paused, the event is sent only if progress was reported since the last one. cloudSdk.unregisterRestoreObserver(this) is
     * skipped while paused.
     */
    override fun onRestoreError(service: RestoreServiceable, errorCode: Int) {
        // Example: status PAUSED with errorCode 502 sets pausedIndex to 502, so errorMessage
        // returns validNetworkNotAvailable. Any other status resets it to -1.
        pausedIndex = if (service.dataClassTransfer.status == "PAUSED") errorCode else -1

        if (pendingUpdate || pausedIndex == -1) {
            // The error code goes out in the event's progress field, as a float.
            emitEvent(service.dataClassTransfer.status, errorCode.toFloat())

            pendingUpdate = false

            if (pausedIndex == -1) {
                cloudSdk.unregisterRestoreObserver(this)
            }
        }
    }

    /**
     * pendingJson is rebuilt on every UPDATING callback. Ids with no data class in cloudSdk.dataClassManager are
     * left out.
     */
    override fun onRestoreProgress(service: RestoreServiceable, progress: Float) {
        if (service.dataClassTransfer.status == "UPDATING") {
            pendingJson = JSONArray()

            for (dcId in dataClassIds) {
                cloudSdk.dataClassManager.getDataClass(dcId)?.let { dc ->
                    val pending = dc.secondaryTransfer

                    val jsonPendingObject = JSONObject()

                    try {
                        // The label comes from dc.dataClassId. An id not listed in this when gets
                        // an empty label.
                        jsonPendingObject.put("dataType", when (dc.dataClassId) {
                            2L -> "CONTACT"
                            32L -> "PHOTO"
                            64L -> "VIDEO"
                            16L -> "MUSIC"
                            4L -> "DOCUMENT"
                            8L -> "MESSAGE"
                            1L -> "CALL_LOG"
                            else -> ""
                        })
                        jsonPendingObject.put("pendingSize", pending.transferredBytes)
                        jsonPendingObject.put("pendingCount", pending.progress)

                        // pendingJson is a mutable property, so Kotlin cannot smart-cast it to
                        // non-null. checkNotNull does that here.
                        checkNotNull(pendingJson).put(jsonPendingObject)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            try {
                val jsonObject = JSONObject()
                jsonObject.put("content", pendingJson)

                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit("RestoreContentEvent", JSONConverter.toWritableMap(jsonObject))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // Any progress callback arms the single final event sent by onRestoreError or onRestoreCompleted.
        pendingUpdate = true
        // A progress callback means the transfer is running again, so any paused error code is
        // dropped.
        pausedIndex = -1

        // In the UPDATING state this status event follows the content event on every callback.
        emitEvent(service.dataClassTransfer.status, progress)
    }

    /**
     * The final status event is sent only if progress was reported since the last one.
     * Unregistering happens every time.
     */
    override fun onRestoreCompleted(service: RestoreServiceable) {
        pausedIndex = -1

        if (pendingUpdate) {
            emitEvent(service.dataClassTransfer.status)
            pendingUpdate = false
        }

        cloudSdk.unregisterRestoreObserver(this)
    }

    /**
     * progress is a vararg so callers can leave it out. Only the first value is sent; with none,
     * the field is omitted.
     */
    private fun emitEvent(state: String, vararg progress: Float) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("state", state)

            if (progress.isNotEmpty()) jsonObject.put("progress", progress[0])

            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit("RestoreEvent", JSONConverter.toWritableMap(jsonObject))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Empty unless paused. Codes missing from the list, such as 507, give unexpectedError.
     */
    val errorMessage: String
        get() {
            return if (pausedIndex != -1) {
                when (pausedIndex) {
                    500 -> "permissionNotGranted"
                    501 -> "alreadyInProgress"
                    502 -> "validNetworkNotAvailable"
                    503 -> "accountTemporarilyUnavailable"
                    504 -> "noSpaceLeftOnDevice"
                    505 -> "completedWithErrors"
                    506 -> "batteryBelowLimit"
                    508 -> "noDataClassEnabled"
                    509 -> "noNetwork"
                    510 -> "cancelledByUser"
                    511 -> "restoreCancelled"
                    else -> "unexpectedError"
                }
            } else {
                ""
            }
        }
}
