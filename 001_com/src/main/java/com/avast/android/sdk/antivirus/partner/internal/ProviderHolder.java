/*
 * Builds four Dagger providers, each wrapped by DoubleCheck so its factory runs once and later get
 * calls return the cached object. Three come straight from shared factory instances; the dependent
 * provider combines the config provider with a further cached provider built from ProviderFactory
 * through ProviderFactoryModule.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.Providers;

final class ProviderHolder
{
    public final Provider configFactory2Provider;
    public final Provider dependentProvider;
    public final Provider settingsFactoryProvider;
    public final Provider singletonFactoryProvider;
    
    public ProviderHolder(final int unused) {
        this();
    }
    
    private ProviderHolder() {
        this.singletonFactoryProvider = DoubleCheck.provider(Providers.asDaggerProvider(SingletonFactory.Holder.INSTANCE));
        this.settingsFactoryProvider = DoubleCheck.provider(Providers.asDaggerProvider(SettingsFactory.Holder.INSTANCE));
        // Must be assigned before the next line, which passes it into DependentFactory and would
        // otherwise hand it null.
        this.configFactory2Provider = DoubleCheck.provider(Providers.asDaggerProvider(ConfigFactory2.Holder.instance));
        this.dependentProvider = DoubleCheck.provider(Providers.asDaggerProvider(new DependentFactory(configFactory2Provider, DoubleCheck.provider(Providers.asDaggerProvider(new ProviderFactoryModule(ProviderFactory.InstanceHolder.INSTANCE))))));
    }
}
