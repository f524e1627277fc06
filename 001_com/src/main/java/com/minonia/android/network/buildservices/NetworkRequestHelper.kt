package com.minonia.android.network.buildservices

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import javax.inject.Inject
import javax.inject.Provider

/**
 * Groups the client, config, feature and account dependencies that SncNetworkBuildService reads
 * when adding common headers to a request.
 */
class NetworkRequestHelper @Inject constructor(
    val featureManagerProvider: Provider<FeatureManager>,
    val client: Client,
    val apiConfigManager: ApiConfigManager,
    val userAccount: UserAccount
)
