/*
 * Sends the cached backup records to JavaScript as "ProtectionReportBackupEvent". The cache map's
 * values go to JSON through Gson, are reparsed as a JSONArray, and become a React Native writable
 * array, so the Long keys are not sent.
 */
package com.garvimex.android.protectionreport.backup

import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.Gson
import com.garvimex.android.util.JSONConverter
import org.json.JSONArray

class BackupProtectionReportEmitterImpl(
    val emitter: DeviceEventManagerModule.RCTDeviceEventEmitter
) {
    fun emitCache(backupProtectionReportRecordsCache: BackupProtectionReportRecordsCache) {
        val cacheJson = Gson().toJson(backupProtectionReportRecordsCache.cache.values)
        val cache = JSONArray(cacheJson)
        emitter.emit("ProtectionReportBackupEvent", JSONConverter.toWritableArray(cache))
    }
}
