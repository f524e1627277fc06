/*
 * Dagger module that provides SecurityConfig as a singleton ConfigBinding wrapping the injected
 * ConfigHolder.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SecurityModule2 {
    @Provides
    @Singleton
    fun provideConfig(networkSecurityConfigHolder: ConfigHolder): SecurityConfig =
            ConfigBinding(networkSecurityConfigHolder)
}
