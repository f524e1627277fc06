/*
 * Provides a NetworkLogger and typed API interfaces backed by NetworkManager, and includes
 * NetworkDaggerModule and NetworkAndroidDaggerModule. Each API provider asks getApiService for a
 * numeric service id and casts the result to the interface. The id must therefore match one that a
 * build service registered through NetworkManager.registerBuildService; for example,
 * CloudSdkNetworkSession registers 301989888 and 285212672, which provideAtpApi and provideDvApi
 * read. Only the logger and SilentSignOnApi are singletons, so every other API is looked up again
 * on each injection. The class is open so it can be extended.
 */
package com.minonia.android.network.dagger

import com.bridato.syncdrive.android.model.util.LogImpl
import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi
import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi
import com.minonia.android.network.NetworkManager
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.networkmanager.di.NetworkAndroidDaggerModule
import com.minonia.mobilecomponents.android.authentication.atpapi.api.AtpApi
import com.minonia.mobilecomponents.android.authentication.ssoapi.api.SilentSignOnApi
import com.minonia.mobilecomponents.android.clientsync.recovery.RecoveryApi
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi
import com.bridato.syncdrive.android.network.interfaces.messageminder.MessageMinderApi
import com.minonia.mobilecomponents.android.messageminder.osgapi.OsgApi
import com.bridato.syncdrive.android.network.interfaces.snc.SncConfigApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(includes = [NetworkDaggerModule::class, NetworkAndroidDaggerModule::class])
open class CloudNetworkModule {

    /**
     * Binds the app's LogImpl as the NetworkLogger, with one shared instance per component.
     */
    @Provides
    @Singleton
    @JvmName("provideNetworkLogger\$model_release")
    internal fun provideNetworkLogger(log: LogImpl): NetworkLogger = log

    @Provides
    @JvmName("provideSncConfigApi\$model_release")
    internal fun provideSncConfigApi(networkManager: NetworkManager): SncConfigApi? {
        // The nullable return type never yields null here, because the cast is to the non-null
        // SncConfigApi, so a null service throws instead.
        return networkManager.getApiService(268435456) as SncConfigApi
    }

    @Provides
    @JvmName("provideAtpApi\$model_release")
    internal fun provideAtpApi(networkManager: NetworkManager): AtpApi {
        // This is the same id that CloudSdkNetworkSession.registerAtpBuildService registers.
        return networkManager.getApiService(301989888) as AtpApi
    }

    /**
     * Because this is a singleton, the first instance looked up is reused, while the other APIs
     * here are fetched again on each injection.
     */
    @Provides
    @Singleton
    @JvmName("provideSilentSignOnApi\$model_release")
    internal fun provideSilentSignOnApi(networkManager: NetworkManager): SilentSignOnApi {
        return networkManager.getApiService(301993984) as SilentSignOnApi
    }

    @Provides
    @JvmName("provideMessageMinderApi\$model_release")
    internal fun provideMessageMinderApi(networkManager: NetworkManager): MessageMinderApi {
        return networkManager.getApiService(285214208) as MessageMinderApi
    }

    @Provides
    @JvmName("provideOSGApi\$model_release")
    internal fun provideOSGApi(networkManager: NetworkManager): OsgApi {
        return networkManager.getApiService(285213952) as OsgApi
    }

    @Provides
    @JvmName("provideRecoveryApi\$model_release")
    internal fun provideRecoveryApi(networkManager: NetworkManager): RecoveryApi {
        return networkManager.getApiService(285213184) as RecoveryApi
    }

    /** Id 285212672 is the Data Vault service that DvNetworkBuildService maps to DvApi. */
    @Provides
    @JvmName("provideDvApi\$model_release")
    internal fun provideDvApi(networkManager: NetworkManager): DvApi {
        // This matches the id that CloudSdkNetworkSession.registerDvBuildService registers.
        return networkManager.getApiService(285212672) as DvApi
    }

    /** Id 285212928 is the playlist service that DvNetworkBuildService maps to PlayListApi. */
    @Provides
    @JvmName("providePlayListApi\$model_release")
    internal fun providePlayListApi(networkManager: NetworkManager): PlayListApi {
        return networkManager.getApiService(285212928) as PlayListApi
    }

    /** Id 285214464 is the generic HTTP service that DvNetworkBuildService maps to HttpApi. */
    @Provides
    @JvmName("provideHttpApi\$model_release")
    internal fun provideHttpApi(networkManager: NetworkManager): HttpApi {
        return networkManager.getApiService(285214464) as HttpApi
    }

    /** Id 318767104 is the feedback request that AppFeedbackNetworkBuildService builds. */
    @Provides
    @JvmName("provideAppFeedbackApi\$model_release")
    internal fun provideAppFeedbackApi(networkManager: NetworkManager): AppFeedbackApi {
        return networkManager.getApiService(318767104) as AppFeedbackApi
    }
}
