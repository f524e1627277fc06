/*
 * Supplies a GsonConverterFactory from ModelLibraryModule.provideGsonFactory, which takes no
 * dependencies.
 */
package com.minonia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ModelLibraryModule_ProvideGsonFactoryFactory implements Factory<GsonConverterFactory> {
  public final ModelLibraryModule module;

  public ModelLibraryModule_ProvideGsonFactoryFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    // The module is called again on each get(); a null converter factory throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideGsonFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
