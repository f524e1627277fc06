package com.avast.android.sdk.antivirus.partner.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that delegates get() to AppModule.provideDefaultStore. checkNotNullFromProvides
 * throws NullPointerException if the module returns null.
 */
@DaggerGenerated
public final class ConfigFactory implements Factory<AntivirusSdk> {

    public final AppModule module;

    public ConfigFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public AntivirusSdk get() {
        AntivirusSdk store = module.provideDefaultStore();
        Preconditions.checkNotNullFromProvides(store);
        return store;
    }
}
