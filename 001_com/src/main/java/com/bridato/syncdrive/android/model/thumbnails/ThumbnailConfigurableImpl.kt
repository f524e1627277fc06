/*
 * Supplies the thumbnail manager's configuration by reading each value, on every call, from the
 * injected Client (user agent, identifier, platform) or the ApiConfigManager (base URL, accept
 * header, application identifier).
 */
package com.bridato.syncdrive.android.model.thumbnails

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.configuration.DebugProperties
import com.bridato.syncdrive.android.model.configuration.DeviceProperties
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.DataStorage
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable
import javax.inject.Provider

@AutoFactory
class ThumbnailConfigurableImpl(
    private val apiConfigManager: ApiConfigManager,
    @Provided
    val featureManagerProvider: Provider<Any>,
    private val deviceProperties: DeviceProperties,
    private val dataStorage: DataStorage,
    val debugProperties: DebugProperties,
    private val client: @JvmSuppressWildcards Client,
    val userAccount: @JvmSuppressWildcards UserAccount,
    val authenticationStorage: AuthenticationStorage)
    : ThumbnailConfigurable {

    override fun getUserAgent(): String = client.userAgent
    /**
     * A null saltUrl yields an empty string, so callers never receive null.
     */
    override fun getBaseUrl(): String = apiConfigManager.saltUrl ?: ""
    override fun getClientIdentifier(): String = client.identifier
    override fun getClientPlatform(): String = client.platform
    override fun getAccept(): String = apiConfigManager.acceptHeaderValue
    override fun getApplicationIdentifier(): String = apiConfigManager.applicationIdentifier
}
