/*
 * Supplies the global configuration source to the shared SncConfiguration base. File names come
 * from the global_snc string array resource and the base URL from apiConfigManager.sncAddr. A
 * signature is required only while the sslPinningEnabled feature is on.
 */
package com.minonia.android.snc

import android.content.res.Resources
import com.bridato.syncdrive.android.model.R
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.util.Log
import javax.inject.Inject

open class GlobalSncConfiguration @Inject constructor(
    log: Log,
    apiConfigManager: ApiConfigManager,
    client: Client,
    resources: Resources,
    authenticationStorage: AuthenticationStorage,
    requestHeaderBuilder: RequestHeaderBuilder,
    val featureManager: FeatureManager,
) : SncConfiguration(log, apiConfigManager, client, resources, authenticationStorage, requestHeaderBuilder) {
    /**
     * These names and the base URL go to SncConfiguration.buildConfigIdentifiers when
     * SncConfigRequest resets stored versions.
     */
    override fun getConfigFileNames(): Array<String> = resources.getStringArray(R.array.global_snc)
    override fun getBaseUrl(): String = apiConfigManager.sncAddr
    /**
     * SncConfigRequest.requiresSslPinning reads the same flag but negated, so pins count as
     * required only while this returns false.
     */
    override fun isSignatureRequired(): Boolean = featureManager.isEnabled("sslPinningEnabled")
}
