/*
 * Callback that receives one network security scan result as JSON.
 */
package com.garvimex.android.avast.wifiSecurity.callback

import org.json.JSONException
import org.json.JSONObject

interface WifiScanListener {
    @Throws(JSONException::class)
    fun onScanResult(scanResult: JSONObject)
}
