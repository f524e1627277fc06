/*
 * Dagger factory that calls CommonModule.provideConfigProvider on each get; caching to one
 * instance comes from the DoubleCheck wrapper added in Injector2.
 */
package com.avast.android.partner.common.proto;

import com.avast.android.partner.common.internal.ConfigProvider;

import dagger.internal.Factory;

public final class ConfigProviderFactory implements Factory {
    public final CommonModule module;

    public ConfigProviderFactory(CommonModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        ConfigProvider mProvider = module.provideConfigProvider();
        // A null from the module becomes a NullPointerException, because the provides method is
        // non-nullable.
        if (mProvider == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }

        return mProvider;
    }
}
