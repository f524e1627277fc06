/*
 * Exposes the app's API configuration, client details and feature flags through the
 * SncConfigurable interface. Nearly every getter reads a live value on each call. Configuration
 * identifiers come from the shared ConfigIdentifierHelper.
 */
package com.minonia.android.snc

import com.bridato.syncdrive.android.model.R
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder
import com.minonia.mobilecomponents.android.snc.interfaces.SncConfigurable
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier

import javax.inject.Inject
import javax.inject.Provider

open class SncConfigurableImpl @Inject constructor(
    private val apiConfigManager: ApiConfigManager,
    private val featureManagerProvider: Provider<FeatureManager>,
    private val client: Client,
    private val requestHeaderBuilder: RequestHeaderBuilder,
    private val configIdentifierHelper: ConfigIdentifierHelper
) : SncConfigurable {
    private var global = true

    /**
     * The feature manager is fetched from its Provider on each call, so the current flag value is
     * read. Both the global field and the "sslPinningEnabled" feature must be true.
     */
    override fun isSignatureRequired() = global && featureManagerProvider.get().isFeatureEnabled("sslPinningEnabled")

    override fun getBaseUrl(): String = apiConfigManager.sncAddr

    /**
     * Returns only the global file names. Local names appear only through getConfigIdentifiers.
     */
    override fun getConfigFileNames(): Array<String> = apiConfigManager.context.resources.getStringArray(R.array.global_snc)

    override fun getAccept(): String = apiConfigManager.acceptHeader

    override fun getUserAgent(): String = client.userAgent

    override fun getClientIdentifier(): String = client.identifier

    override fun getClientPlatform(): String = client.platform

    override fun getApplicationIdentifier(): String = apiConfigManager.applicationIdentifier

    fun getDefaultOpco(): String = apiConfigManager.context.getString(R.string.customer_default_opco_key)

    /**
     * Seeds the defaults first, so the result holds them even if collectConfigIdentifiers was
     * never called. The returned array is a copy of the list at call time.
     */
    fun getConfigIdentifiers(): Array<ConfigIdentifier> {
        configIdentifierHelper.addDefaultConfigIdentifiers()
        return configIdentifierHelper.configIdentifiers.toTypedArray()
    }
}
