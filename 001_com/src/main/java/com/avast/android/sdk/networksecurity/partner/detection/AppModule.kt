package com.avast.android.sdk.networksecurity.partner.detection

import android.content.Context
import com.garvimex.android.MainApplication
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class AppModule {
    /**
     * Must be set before the graph asks for a Context, or the lateinit access throws.
     */
    lateinit var application: MainApplication

    @Provides
    @Singleton
    fun providePolicy(): Policy {
        return Policy()
    }

    @Provides
    @Singleton
    fun provideSettingsStore(context: Context): SettingsStore {
        return SettingsStore(context)
    }

    /**
     * Binds AnalyticsTracker to AnalyticsHelper, built from the singleton Context and
     * SettingsStore.
     */
    @Provides
    @Singleton
    fun provideSettingsRepository(context: Context, settings: SettingsStore): AnalyticsTracker {
        return AnalyticsHelper(context, settings)
    }

    /**
     * Hands out the application itself, so Context is application-scoped.
     */
    @Provides
    @Singleton
    fun provideContext(): Context {
        return application
    }

    @Provides
    @Singleton
    fun provideNetworkInfo(): NetworkInfo {
        return NetworkInfo()
    }
}
