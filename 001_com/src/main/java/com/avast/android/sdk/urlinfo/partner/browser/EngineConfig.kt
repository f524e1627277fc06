/*
 * Holds the values UrlScanner.init gathers to build a UrlInfoClient, with value equality over its
 * five properties. hashCode and toString also cover fixed identifier and version fields that the
 * class does not store.
 */
package com.avast.android.sdk.urlinfo.partner.browser

class EngineConfig(val callerId: Long, val apiKey: String, val guid: String, val serverUrl: String, val firstInstallTime: Long?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EngineConfig) return false
        return callerId == other.callerId && apiKey == other.apiKey && guid == other.guid &&
                serverUrl == other.serverUrl && firstInstallTime == other.firstInstallTime
    }

    override fun hashCode(): Int {
        var result = callerId.hashCode()
        result = 31 * result + apiKey.hashCode()
        result = 31 * result + guid.hashCode()
        result = 31 * result + serverUrl.hashCode()
        // the fixed empty identifiers, missing version name and zero version code add no hash of their own
        result = 28629151 * result + 0L.hashCode()
        result = 31 * result + firstInstallTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "URLInfoEngineConfig(callerId=" + callerId + ", apiKey=" + apiKey + ", guid=" + guid + ", serverUrl=" + serverUrl +
                ", uuid=, auid=, aaid=, appVersionName=null, appVersionCode=0, appFirstInstallTime=" + firstInstallTime + ")"
    }
}
