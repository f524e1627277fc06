/*
 * Supplies the singleton-scoped DeviceProperties binding. get() takes a DevicePropertiesImpl from
 * devicePropertiesProvider, passes it to the module's provideDeviceProperties method, and returns
 * the module's result once it is shown to be non-null.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.configuration.DevicePropertiesImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudSdkModule_ProvideDevicePropertiesFactory implements Factory {
  public final CloudSdkModule module;

  // A dagger.internal.Provider whose value must be a DevicePropertiesImpl, since get() casts it to
  // that type.
  public final Provider devicePropertiesProvider;

  public CloudSdkModule_ProvideDevicePropertiesFactory(
      CloudSdkModule module, Provider devicePropertiesProvider) {
    this.module = module;
    this.devicePropertiesProvider = devicePropertiesProvider;
  }

  @Override
  public final Object get() {
    // Each call reads the provider and calls the module anew.
    DeviceProperties properties =
        module.provideDeviceProperties((DevicePropertiesImpl) devicePropertiesProvider.get());
    // A null result raises NullPointerException.
    Preconditions.checkNotNullFromProvides(properties);
    return properties;
  }
}
