package com.avast.android.sdk.antivirus.partner.internal

import android.content.Context
import com.avast.android.sdk.antivirus.partner.AvSdk
import dagger.Module
import dagger.Provides

/**
 * What the antivirus SDK's component is built from: the app's context, the partner settings over
 * it, the remote-config helper and the SDK core.
 */
@Module
class AppModule(private val context: Context) {

    @Provides
    fun provideContext(): Context = context

    @Provides
    fun provideScanner(context: Context): PartnerSettings = PartnerSettings(context)

    @Provides
    fun provideConfigProvider(context: Context, settings: PartnerSettings): ConfigProvider =
        ShepherdInitializer(context, settings)

    @Provides
    fun provideDefaultStore(): AntivirusSdk = AvSdk.avSdkCore
}
