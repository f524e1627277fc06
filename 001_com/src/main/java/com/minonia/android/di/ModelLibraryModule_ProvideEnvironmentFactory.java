/*
 * Returns the Environment from ModelLibraryModule.provideEnvironment, a no-argument module method
 * called again on every get().
 */
package com.minonia.android.di;

import com.minonia.mockable.android.os.Environment;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideEnvironmentFactory implements Provider {
  public final ModelLibraryModule module;

  public ModelLibraryModule_ProvideEnvironmentFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Environment environment = module.provideEnvironment();
    // Guards against a null module result by throwing a NullPointerException with this message.
    Objects.requireNonNull(environment, "Cannot return null from a non-@Nullable @Provides method");
    return environment;
  }
}
