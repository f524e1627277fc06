/*
 * Dagger module supplying two singletons: the network check, built as WifiNetworkCheck from the
 * context and version provider, and a SecureHttpClient built from the URL decryptor, OkHttp client
 * holder and logger.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class NetworkModule {
    @Provides
    @Singleton
    fun provideNetworkStatus(context: Context, buildVersionProvider: BuildVersionProvider): NetworkConnectionCheck = WifiNetworkCheck(context, buildVersionProvider)

    @Provides
    @Singleton
    fun provideClient(urlManager: UrlDecryptor, okHttpClientHolder: OkHttpClientHolder, logger: SdkLogs): SecureHttpClient = SecureHttpClient(urlManager, okHttpClientHolder, logger)
}
