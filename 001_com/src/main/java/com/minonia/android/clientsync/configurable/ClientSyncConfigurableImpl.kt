/*
 * Answers the client sync library's configuration queries by reading from injected app objects:
 * the API config, the client description, authentication storage and manager, the user account and
 * feature flags. Nothing is cached here, so each getter reads its source again on every call.
 * Getters whose source can be null return an empty string instead.
 */
package com.minonia.android.clientsync.configurable

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.WlUserAccount
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier
import com.minonia.mobilecomponents.android.common.feature.FeatureManager

import javax.inject.Inject

/**
 * Supplies the configuration values that client sync needs.
 */
class ClientSyncConfigurableImpl @Inject constructor(
    val authenticationManager: AuthenticationManager,
    val apiConfigManager: ApiConfigManager,
    private val client: Client,
    private val userAccount: UserAccount,
    private val requestHeaderBuilder: RequestHeaderBuilder,
    private val authenticationStorage: AuthenticationStorage,
    private val featureManager: FeatureManager
) : ClientSyncConfigurable {

    /**
     * Returns true only when the feature manager reports the copyIfDifferentEnabled flag as on.
     */
    override fun getCopyIfDifferentEnabled(): Boolean {
        return featureManager.isFeatureEnabled(FeatureIdentifier("copyIfDifferentEnabled"))
    }

    override fun getApplicationIdentifier(): String = apiConfigManager.applicationIdentifier

    override fun getShortLivedToken(): String = authenticationStorage.shortLivedToken

    /**
     * A missing server URL yields an empty string rather than null.
     */
    override fun getBaseUrl() = apiConfigManager.serverUrl ?: ""

    override fun getClientIdentifier(): String = client.identifier

    override fun getClientPlatform(): String = client.platform

    override fun getUserAgent(): String = client.userAgent

    /**
     * This is a fixed value and is not read from configuration.
     */
    override fun getAccept() = "application/json"

    override fun getHeaderAcceptValueDv(): String = apiConfigManager.headerAcceptValueDv

    /**
     * Requires the injected UserAccount to be a WlUserAccount, because any other implementation
     * makes this cast throw ClassCastException. A null service level gives an empty string.
     */
    override fun getFeatureCode() = (userAccount as WlUserAccount).serviceLevel ?: ""

    /**
     * The uid is read through the authentication manager, not through the injected
     * authenticationStorage.
     */
    override fun getUserUid(): String = authenticationManager.userUid ?: ""
}
