/*
 * Holds the API key, caller ID and GUID that UrlScanner.init needs, and the nested builder lets
 * them be set one at a time.
 */
package com.avast.android.sdk.urlinfo.partner.browser

class ScanConfig(
        val apiKey: String,
        val callerId: Long,
        val guid: String) {


    class ScanConfigBuilder {
        var callerId: Long? = null
        var apiKey: String? = null
        var guid: String? = null

        /**
         * Throws IllegalStateException for the first unset value, checked in this order: caller
         * ID, API key, GUID.
         */
        fun build(): ScanConfig {
            val builtCallerId = callerId ?: throw IllegalStateException("Caller ID is not assigned")
            val builtApiKey = apiKey ?: throw IllegalStateException("API Key is not assigned")
            val builtGuid = guid ?: throw IllegalStateException("GUID is not assigned")

            return ScanConfig(builtApiKey, builtCallerId, builtGuid)
        }
    }
}
