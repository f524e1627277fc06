/*
 * Dagger factory that asks ModelLibraryModule.provideTrustManager for a trust manager, using the
 * Build value that is current when get is called.
 */
package com.minonia.android.di;

import androidx.annotation.Nullable;

import com.minonia.mockable.android.os.Build;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelLibraryModule_ProvideTrustManagerFactory implements Factory {
    public final Provider<Build> buildProvider;
    public final ModelLibraryModule module;

    public ModelLibraryModule_ProvideTrustManagerFactory(ModelLibraryModule module, Provider<Build> buildProvider) {
        this.module = module;
        this.buildProvider = buildProvider;
    }

    @Override // javax.inject.Provider
    @Nullable
    public Object get() {
        // This result has no null check, unlike the module's other factories, so get may return
        // null and callers must handle that.
        return this.module.provideTrustManager(this.buildProvider.get());
    }
}
