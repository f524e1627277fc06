/*
 * Supplies the permission request factory that ModelLibraryModule.providesPermissionRequestFactory
 * builds from Android Resources.
 */
package com.minonia.android.di;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvidesPermissionRequestFactoryFactory implements Provider {
  public final ModelLibraryModule module;

  public final Provider<Resources> resourcesProvider;

  public ModelLibraryModule_ProvidesPermissionRequestFactoryFactory(ModelLibraryModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    // Resources are pulled from the provider on every call. A null result from the module becomes
    // a NullPointerException with the fixed message.
    return Objects.requireNonNull(module.providesPermissionRequestFactory(resourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
