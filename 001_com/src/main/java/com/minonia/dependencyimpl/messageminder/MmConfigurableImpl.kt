/*
 * Supplies the message minder with the app's configuration: endpoint and client header values,
 * usage data, feature flags and authentication state. Most getters delegate straight to
 * ApiConfigManager, Client, FeatureManager and AuthenticationManager. refreshUsage caches the
 * fetched usage in a mutable field. FeatureManager is obtained through a Provider on each flag
 * check rather than held.
 */
package com.minonia.dependencyimpl.messageminder

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.configuration.DebugProperties
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.util.DataStorage
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.model.usage.Usage
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException
import com.minonia.mobilecomponents.android.messageminder.mmapi.AppFeatures
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable
import javax.inject.Inject
import javax.inject.Provider

/**
 * Implementation of MmConfigurable.
 */
class MmConfigurableImpl @Inject constructor(
    val apiConfigManager: ApiConfigManager,
    private val featureManagerProvider: Provider<FeatureManager>,
    val authenticationManager: AuthenticationManager,
    private val syncConfigurationPrefHelper: SyncConfigurationPrefHelper,
    private val log: Log,
    private val permissionManager: PermissionManager,
    val userAccount: UserAccount,
    private val usageManager: UsageManager,
    debugProperties: DebugProperties,
    private val client: Client,
    @JvmField val dataStorage: DataStorage,
    @JvmField val nabUtil: NabUtil,
    preferencesEndPoint: PreferencesEndPoint
) : MmConfigurable {

    var usage: Usage? = null
    /**
     * Read once at construction from the is.wifi.on setting; later changes to that setting are not
     * seen unless this field is reassigned.
     */
    var wifiOnlySync: Boolean = syncConfigurationPrefHelper.isSettingEnabled("is.wifi.on")

    var usageLoaded = false

    /** The host app's features the message minder consults, such as permission checks. */
    val appFeatures = AppFeatures()

    /**
     * Falls back to an empty string when getWithTrailingSlash yields null for the configured URL.
     */
    override fun getBaseUrl() = apiConfigManager.getWithTrailingSlash(apiConfigManager.sncConfigProvider.connections.mmUrl) ?: ""
    override fun getClientIdentifier(): String = client.identifier
    override fun getClientPlatform(): String = client.platform
    override fun getUserAgent(): String = client.userAgent
    override fun getApplicationIdentifier(): String = apiConfigManager.applicationIdentifier
    override fun getAccept(): String = apiConfigManager.acceptHeader

    override fun refreshUsage() {
        // A ModelException from the fetch is logged and rethrown wrapped in MessageException, so
        // callers handle only the message minder's exception type; usage keeps its old value on
        // failure.
        try {
            log.d(LOG_TAG, "getUsage - requesting usage update")
            usage = usageManager.fetchUsage(true, null);
        } catch (e: ModelException) {
            log.e(LOG_TAG, "getUsage - exception getting the usage: $e")
            throw MessageException(e);
        }
    }

    /**
     * restoreTimeRange needs a second flag: it is on only when restoreTimeRange is enabled and
     * restoreNoMMCounters is disabled, so with both enabled the result is false.
     * featureCodeReporting and every other name go straight to FeatureManager.isEnabled with the
     * same name.
     */
    override fun isFeatureEnabled(featureName: String): Boolean {
        return if ("featureCodeReporting" == featureName) {
            featureManagerProvider.get().isEnabled("featureCodeReporting")
        } else if ("restoreTimeRange" == featureName) {
            val featureManager = featureManagerProvider.get()
            val fnmm = "restoreNoMMCounters"
            !featureManager.isEnabled(fnmm) && featureManager.isEnabled(featureName);
        } else
            featureManagerProvider.get().isEnabled(featureName)
    }

    /**
     * Treats the user as signed in whenever AuthenticationManager has a non-null, non-empty
     * userUid.
     */
    override fun isAuthenticated() : Boolean
        = !authenticationManager.userUid.isNullOrEmpty()

    private companion object {
        const val LOG_TAG = "MmConfigurableImpl"
    }

}
