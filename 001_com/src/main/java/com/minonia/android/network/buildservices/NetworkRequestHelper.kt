/*
 * Adds client identity headers from the injected Client and ApiConfigManager to outgoing requests,
 * plus the user's service level when a feature flag allows it.
 */
package com.minonia.android.network.buildservices

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.WlUserAccount
import com.minonia.android.network.request.AbstractRequestBuilder
import javax.inject.Inject
import javax.inject.Provider

class NetworkRequestHelper @Inject constructor(
    val featureManagerProvider: Provider<FeatureManager>,
    val client: Client,
    val apiConfigManager: ApiConfigManager,
    val userAccount: UserAccount
) {
    /** Adds the client's common headers to a request (SncNetworkBuildService.addCommonHeaders hands on here). */
    fun prepareRequest(builder: AbstractRequestBuilder) {
        builder.addHeader("Connection", "keep-alive")
        builder.addHeader("User-Agent", client.userAgent)
            .addHeader("X-Client-Platform", client.deviceType)
            .addHeader("X-Client-Identifier", client.deviceName)
            .addHeader("x-application-identifier", apiConfigManager.fallbackKey)
        // The FeatureManager comes from its Provider on every call, so the flag is checked per
        // request rather than once at construction.
        if (featureManagerProvider.get().isEnabled("featureCodeReporting")) {
            // With the flag on, the injected account must be a WlUserAccount, or this cast throws
            // ClassCastException.
            val wlUserAccount = userAccount as WlUserAccount
            // An empty service level adds no Feature-Code header at all, rather than an empty one.
            if (!wlUserAccount.isServiceLevelEmpty) {
                builder.addHeader("Feature-Code", wlUserAccount.serviceLevel)
            }
        }
    }
}
