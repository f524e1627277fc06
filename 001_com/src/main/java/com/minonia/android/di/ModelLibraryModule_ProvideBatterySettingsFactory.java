/*
 * Provides the BatterySettings interface by passing a BatterySettingsImpl from its provider
 * through provideBatterySettings. The binding is unqualified and Singleton-scoped.
 */
package com.minonia.android.di;

import com.minonia.android.networkmanager.transport.interfaces.BatterySettings;
import com.minonia.android.utils.BatterySettingsImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ModelLibraryModule_ProvideBatterySettingsFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider<BatterySettingsImpl> implProvider;

  public ModelLibraryModule_ProvideBatterySettingsFactory(ModelLibraryModule module,
      Provider<BatterySettingsImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public final Object get() {
    // No cast is needed, because implProvider is typed with BatterySettingsImpl and its get()
    // already yields the module's parameter type.
    BatterySettings settings = module.provideBatterySettings(implProvider.get());
    // A null from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(settings);
    return settings;
  }
}
