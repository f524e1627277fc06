/*
 * Dagger factory that turns the ConfigHolder from its provider into a SecurityConfig through
 * SecurityModule2.provideConfig.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DependentServiceFactory implements Factory {
    /**
     * Supplies the ConfigHolder that is passed to the module on each get().
     */
    public final Provider provider;
    public final SecurityModule2 module;
    public DependentServiceFactory(final SecurityModule2 module, final Provider configProvider) {
        this.module = module;
        this.provider = configProvider;
    }

    @Override
    public final Object get() {
        final ConfigHolder holder = (ConfigHolder) this.provider.get();
        final SecurityConfig config = this.module.provideConfig(holder);
        // A null result from provideConfig ends in a NullPointerException, so consumers never
        // receive a missing SecurityConfig.
        Preconditions.checkNotNullFromProvides(config);
        return config;
    }
}
