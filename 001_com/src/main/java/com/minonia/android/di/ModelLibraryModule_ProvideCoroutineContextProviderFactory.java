/*
 * Returns the CoroutineContextProvider made by ModelLibraryModule.provideCoroutineContextProvider,
 * which takes no arguments, so this class holds only the module.
 */
package com.minonia.android.di;

import com.minonia.android.coroutines.CoroutineContextProvider;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideCoroutineContextProviderFactory implements Provider {
  public final ModelLibraryModule module;

  public ModelLibraryModule_ProvideCoroutineContextProviderFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    CoroutineContextProvider provider = module.provideCoroutineContextProvider();
    // Each get() calls the module again; a null result throws a NullPointerException.
    Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }
}
