/*
 * Registers the SDK's own ATP and DV build services with NetworkManager and otherwise relies on
 * CloudNetworkSession. Most constructor arguments go straight to the parent, and the overrides
 * then read the parent's properties such as logger, apiConfigManager and context. nabSyncManager
 * and the NAB vox converter factory are kept here because the parent is not given them, and the
 * token provider is exposed again as a public property. Clearing blocked domains is extended so
 * that NAB vox sync is reset as well.
 */
package com.minonia.android.network.core

import android.content.Context
import com.torsavio.android.systeminfo.AndroidSystemInfo
import com.bridato.syncdrive.android.model.auth.DummyTokenProvider
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.android.network.NetworkManager
import com.minonia.android.network.buildservices.CloudSdkAtpNetworkBuildService
import com.minonia.android.network.buildservices.CloudSdkDvNetworkBuildService
import com.minonia.android.network.buildservices.NetworkRequestHelper
import com.minonia.android.network.interfaces.TokenProvider
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.util.PackageNameHelper
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.nab.sync.NabSyncManager
import com.minonia.nab.vox.service.NabVoxSyncManager
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import retrofit2.converter.gson.GsonConverterFactory

/**
 * There is one instance per Dagger component, and CloudSdkNetworkModule binds that instance as the
 * NetworkSession.
 */
@Singleton
open class CloudSdkNetworkSession @Inject constructor(
    context: Context,
    networkLogger: NetworkLogger,
    apiConfigManager: ApiConfigManager,
    featureManagerProvider: Provider<FeatureManager>,
    sncConfigRequest: SncConfigRequest,
    reachability: Reachability,
    sslAnalytics: SslAnalytics,
    preferenceManager: PreferenceManager,
    intentFactory: IntentFactory,
    packageNameHelper: PackageNameHelper,
    dummyTokenProvider: DummyTokenProvider,
    networkRequestHelper: NetworkRequestHelper,
    authenticationStorage: AuthenticationStorage,
    atpAuthenticationManager: ATPAuthenticationManagerImpl,
    client: Client,
    androidSystemInfo: AndroidSystemInfo,
    val nabSyncManager: NabSyncManager,
    tokenProviderImpl: TokenProvider,
    @Named("LenientGsonConverterFactory") lenientGsonConverterFactory: GsonConverterFactory,
    @Named("NabVoxGsonConverterFactory") val nabVoxGsonConverterFactory: GsonConverterFactory,
    @Named("DvGsonConverterFactory") dvGsonConverterFactory: GsonConverterFactory
): CloudNetworkSession(
    context,
    networkLogger,
    apiConfigManager,
    featureManagerProvider,
    sncConfigRequest,
    reachability,
    sslAnalytics,
    preferenceManager,
    intentFactory,
    packageNameHelper,
    dummyTokenProvider,
    networkRequestHelper,
    authenticationStorage,
    atpAuthenticationManager,
    client,
    androidSystemInfo,
    tokenProviderImpl,
    lenientGsonConverterFactory,
    dvGsonConverterFactory
)  {

    /**
     * This is a public alias for the injected provider. It is the same instance the parent
     * receives, and it is the one handed to the ATP build service.
     */
    val tokenProvider: TokenProvider = tokenProviderImpl

    /**
     * The override is final, so subclasses keep this registration. The ATP service takes logger,
     * apiConfigManager, featureManagerProvider and lenientGsonConverterFactory from the parent,
     * and tokenProvider as its token source.
     */
    final override fun registerAtpBuildService(networkManager: NetworkManager) {
        // This is the same id that CloudNetworkModule.provideAtpApi passes to getApiService.
        networkManager.registerBuildService(
            301989888,
            CloudSdkAtpNetworkBuildService(
                log = logger,
                apiConfigManager = apiConfigManager,
                featureManagerProvider = featureManagerProvider,
                atpTokenProvider = tokenProvider,
                lenientGsonConverterFactory = lenientGsonConverterFactory
            )
        )
    }

    final override fun registerDvBuildService(networkManager: NetworkManager) {
        // This is registered under the id that CloudNetworkModule.provideDvApi looks up. Unlike
        // the ATP service, it gets the ATP authentication manager rather than a token provider,
        // and it gets both the NAB vox and the DV converter factories.
        networkManager.registerBuildService(
            285212672,
            CloudSdkDvNetworkBuildService(
                log = logger,
                context = context,
                apiConfigManager = apiConfigManager,
                featureManagerProvider = featureManagerProvider,
                atpAuthenticationManager = atpAuthenticationManager,
                nabVoxGsonConverterFactory = nabVoxGsonConverterFactory,
                dvGsonConverterFactory = dvGsonConverterFactory
            )
        )
    }

    final override fun clearBlockedDomains() {
        // The parent's clearing runs before the sync reset. The cast on the next line requires the
        // injected NabSyncManager to be a NabVoxSyncManager, or it throws ClassCastException.
        super.clearBlockedDomains()
        (nabSyncManager as NabVoxSyncManager).resetSync()
    }
}
