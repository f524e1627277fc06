/*
 * Dagger factory that gets the WifiManager from ModelLibraryModule.provideWifiManager for the
 * injected Application.
 */
package com.minonia.android.di;

import android.app.Application;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelLibraryModule_ProvideWifiManagerFactory implements Factory {
    public final Provider<Application> applicationProvider;
    public final ModelLibraryModule module;

    public ModelLibraryModule_ProvideWifiManagerFactory(ModelLibraryModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // The Application is resolved on every call. A null WifiManager from the module makes
        // Dagger's check throw NullPointerException instead of returning null.
        WifiManager provideWifiManager = this.module.provideWifiManager(this.applicationProvider.get());
        Preconditions.checkNotNull(provideWifiManager, "Cannot return null from a non-@Nullable @Provides method");
        return provideWifiManager;
    }
}
