package com.avast.android.sdk.urlinfo.partner.browser

import com.avast.android.partner.common.PartnerCommon
import com.avast.android.sdk.urlinfo.partner.URLInfoConfig
import javax.inject.Inject

class ScanConfigFactory {

    @Inject
    lateinit var scanner: ScannerComponent

    /**
     * Create a scan config from the partner configuration and the common GUID.

     * @param config The partner's URL info configuration.
     * *
     * @return New created config
     */
    @Synchronized
    fun createConfig(config: URLInfoConfig?): ScanConfig {

        val configBuilder = ScanConfig.ScanConfigBuilder()

        // If PartnerCommon has no GUID, build() throws IllegalStateException.
        configBuilder.guid = PartnerCommon.getInstance().guid


        configBuilder.callerId = config?.cacheDuration

        configBuilder.apiKey = config?.partnerKey

        // Throws IllegalStateException if any of the three fields ended up null.
        return configBuilder.build()
    }

    companion object
}
