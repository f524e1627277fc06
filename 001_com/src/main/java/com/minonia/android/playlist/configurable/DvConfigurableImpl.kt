/*
 * Supplies the values a DV network layer reads through DvConfigurable, such as the accept header,
 * base URL, client identity, short-lived token and a feature flag. Each value is read on demand
 * from the injected configuration, client, account, authentication and feature objects. Nothing is
 * cached, so each getter reads its source at call time, and a changed configuration or stored
 * token shows up on the next call.
 */
package com.minonia.android.playlist.configurable

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.WlUserAccount
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable
import javax.inject.Inject

class DvConfigurableImpl @Inject constructor(
    val apiConfigManager: ApiConfigManager,
    val client: Client,
    val userAccount: UserAccount,
    val requestHeaderBuilder: RequestHeaderBuilder,
    val authenticationStorage: AuthenticationStorage,
    val authenticationManager: AuthenticationManager,
    val featureManager: FeatureManager
) : DvConfigurable {

    override fun getAccept(): String = "application/json"

    override fun getApplicationIdentifier(): String = apiConfigManager.applicationIdentifier

    /**
     * Adds a trailing slash to the digital vault extension URL through the config manager, and
     * falls back to an empty string when that call returns null, so callers never receive null.
     */
    override fun getBaseUrl(): String =
        apiConfigManager.withTrailingSlash(apiConfigManager.sncConfigProvider.digitalVault.extensionUrl) ?: ""

    override fun getClientIdentifier(): String = client.identifier

    override fun getClientPlatform(): String = client.platform

    /**
     * The flag is looked up by its string identifier on every call, so it follows the feature
     * manager's current state.
     */
    override fun getCopyIfDifferentEnabled(): Boolean =
        featureManager.isFeatureEnabled(FeatureIdentifier("copyIfDifferentEnabled"))

    /**
     * Casts the injected account to WlUserAccount, which throws ClassCastException for any other
     * UserAccount implementation; a null service level becomes an empty string.
     */
    override fun getFeatureCode(): String = (userAccount as WlUserAccount).serviceLevel ?: ""

    override fun getHeaderAcceptValueDv(): String = apiConfigManager.headerAcceptValueDv

    override fun getShortLivedToken(): String = authenticationStorage.shortLivedToken

    override fun getUserAgent(): String = client.userAgent

    /**
     * Reads the UID from the storage held by the concrete ATPAuthenticationManagerImpl, not from
     * the injected authenticationStorage; the cast throws ClassCastException for other
     * AuthenticationManager implementations.
     */
    override fun getUserUid(): String =
        (authenticationManager as ATPAuthenticationManagerImpl).authenticationStorage.dvUserUid
}
