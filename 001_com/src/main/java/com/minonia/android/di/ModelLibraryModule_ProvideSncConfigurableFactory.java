/*
 * Supplies the result of ModelLibraryModule.provideSncConfigurable, built from an
 * SncConfigurableImpl that is resolved only when get runs.
 */
package com.minonia.android.di;

import com.minonia.android.snc.SncConfigurableImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideSncConfigurableFactory implements Provider {
  public final ModelLibraryModule module;

  public final Provider<SncConfigurableImpl> sncConfigurableImplProvider;

  public ModelLibraryModule_ProvideSncConfigurableFactory(ModelLibraryModule module,
      Provider<SncConfigurableImpl> sncConfigurableImplProvider) {
    this.module = module;
    this.sncConfigurableImplProvider = sncConfigurableImplProvider;
  }

  @Override
  public Object get() {
    // The implementation is requested again on each call, so any reuse depends on the injected
    // provider. A null result throws NullPointerException here instead of being passed on.
    return Objects.requireNonNull(module.provideSncConfigurable(sncConfigurableImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
