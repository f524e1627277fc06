/*
 * Supplies the URI builder from ModelLibraryModule.providesUriBuilder, which takes no
 * dependencies.
 */
package com.minonia.android.di;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvidesUriBuilderFactory implements Provider {
  public final ModelLibraryModule module;

  public ModelLibraryModule_ProvidesUriBuilderFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // With no inputs, every call goes straight to the module. A null result throws
    // NullPointerException.
    return Objects.requireNonNull(module.providesUriBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
