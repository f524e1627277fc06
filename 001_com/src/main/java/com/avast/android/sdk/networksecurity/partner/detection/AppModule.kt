/*
 * Supplies Dagger singletons for the detection package: constants, a settings store, an analytics
 * tracker built on that store, a network scanner, and the application as the Context. Anything
 * needing Context, including the settings store and the tracker, depends on the application field
 * below.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import android.content.Context
import com.garvimex.android.MainApplication
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class AppModule {
    /**
     * Must be assigned before Context is first requested from the graph; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: MainApplication

    @Provides
    @Singleton
    fun providePolicy(): PartnerConstants {
        return PartnerConstants()
    }

    @Provides
    @Singleton
    fun provideSettingsStore(context: Context): Settings2 {
        return Settings2(context)
    }

    /**
     * Binds AnalyticsTracker to AnalyticsHelper2, built from the singleton Context and
     * SettingsStore.
     */
    @Provides
    @Singleton
    fun provideSettingsRepository(context: Context, settings: Settings2): AnalyticsTracker {
        return AnalyticsHelper2(context, settings)
    }

    @Provides
    @Singleton
    fun provideContext(): Context {
        return application
    }

    @Provides
    @Singleton
    fun provideNetworkInfo(): NetworkScanner {
        return NetworkScanner()
    }
}
