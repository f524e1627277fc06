package com.avast.android.sdk.antivirus.partner.internal;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory that builds a ConfigProvider. Each get() call pulls a Context and a
 * PartnerSettings from their providers and passes them to AppModule.provideConfigProvider. Whether
 * the result is a new or shared instance depends on the module. A null result makes
 * checkNotNullFromProvides throw NullPointerException instead of handing null to the object graph.
 */
@DaggerGenerated
public final class UpdateManagerFactory implements Factory<ConfigProvider> {
    public final Provider<Context> contextProvider;

    public final AppModule module;

    public final Provider<PartnerSettings> settingsProvider;

    public UpdateManagerFactory(AppModule module, Provider<Context> contextProvider,
                                Provider<PartnerSettings> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ConfigProvider get() {
        Context context = this.contextProvider.get();
        PartnerSettings settings = this.settingsProvider.get();
        ConfigProvider provider = module.provideConfigProvider(context, settings);
        Preconditions.checkNotNullFromProvides(provider);
        return provider;
    }
}
