/*
 * Yields DeviceProperties from ModelLibraryModule.provideDeviceProperties, passing in a
 * DevicePropertiesImpl resolved on each get().
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.configuration.DevicePropertiesImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideDevicePropertiesFactory implements Provider {
  public final ModelLibraryModule module;

  /**
   * Holds the provider, not the object, so resolution waits until get() is called.
   */
  public final Provider<DevicePropertiesImpl> devicePropertiesImplProvider;

  public ModelLibraryModule_ProvideDevicePropertiesFactory(ModelLibraryModule module,
      Provider<DevicePropertiesImpl> devicePropertiesImplProvider) {
    this.module = module;
    this.devicePropertiesImplProvider = devicePropertiesImplProvider;
  }

  @Override
  public Object get() {
    DeviceProperties properties = module.provideDeviceProperties(devicePropertiesImplProvider.get());
    // A null from the module surfaces here as a NullPointerException with this message, rather
    // than as a null injected into a dependent class.
    Objects.requireNonNull(properties, "Cannot return null from a non-@Nullable @Provides method");
    return properties;
  }
}
