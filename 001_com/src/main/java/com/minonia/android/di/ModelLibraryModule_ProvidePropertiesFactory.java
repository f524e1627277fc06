/*
 * Supplies a Properties object from ModelLibraryModule on each get call. There are no other
 * dependencies, and a null result raises NullPointerException.
 */
package com.minonia.android.di;

import dagger.internal.DaggerGenerated;

import java.util.Objects;
import java.util.Properties;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvidePropertiesFactory implements Provider<Properties> {
  public final ModelLibraryModule module;

  public ModelLibraryModule_ProvidePropertiesFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public Properties get() {
    Properties properties = module.provideProperties();
    // Callers receive exactly the object the module returned, with no copy made here.
    Objects.requireNonNull(properties, "Cannot return null from a non-@Nullable @Provides method");
    return properties;
  }
}
