/*
 * Binds the concrete CloudSdkNetworkSession as the NetworkSession and TokenProviderImpl as the
 * TokenProvider, both as singletons. CloudSdkNetworkSession receives that TokenProvider as
 * tokenProviderImpl and hands it to the ATP build service.
 */
package com.minonia.android.network.dagger

import com.minonia.android.authentication.atp.TokenProviderImpl
import com.minonia.android.network.core.CloudSdkNetworkSession
import com.minonia.android.network.core.NetworkSession
import com.minonia.android.network.interfaces.TokenProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** Also provides the NAB vox Gson, converter and REST API of CloudSdkNabVoxModule. */
@Module
class CloudSdkNetworkModule : CloudSdkNabVoxModule() {

    @Provides
    @Singleton
    internal fun provideNetworkSession(
        cloudSdkNetworkSession: CloudSdkNetworkSession
    ): NetworkSession = cloudSdkNetworkSession

    /**
     * Unlike provideNetworkSession, this provider is public rather than internal.
     */
    @Provides
    @Singleton
    fun provideTokenProvider(
        tokenProviderImpl: TokenProviderImpl
    ): TokenProvider = tokenProviderImpl
}
