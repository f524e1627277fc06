/*
 * Points the shared SncConfiguration base at the location URI from apiConfigManager and never asks
 * for a signature; the file name list is inherited unchanged.
 */
package com.minonia.android.snc

import android.content.res.Resources
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.util.Log
import javax.inject.Inject

open class LocalSncConfiguration @Inject constructor(
    log: Log,
    apiConfigManager: ApiConfigManager,
    client: Client,
    resources: Resources,
    authenticationStorage: AuthenticationStorage,
    requestHeaderBuilder: RequestHeaderBuilder,
) : SncConfiguration(log, apiConfigManager, client, resources, authenticationStorage, requestHeaderBuilder) {
    /**
     * A null location URI gives an empty base URL, but SncConfigRequest.downloadLocalConfig
     * switches to the global download whenever the URI is null or empty.
     */
    override fun getBaseUrl(): String = apiConfigManager.locationUri ?: ""
    override fun isSignatureRequired(): Boolean = false
}
