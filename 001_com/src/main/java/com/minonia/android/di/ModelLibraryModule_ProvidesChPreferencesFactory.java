/*
 * Supplies the object that ModelLibraryModule.providesChPreferences builds from an Android
 * Context.
 */
package com.minonia.android.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvidesChPreferencesFactory implements Provider {
  public final ModelLibraryModule module;

  public final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvidesChPreferencesFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // The Context is fetched from its provider on each call. A null result from the module throws
    // NullPointerException rather than being returned.
    return Objects.requireNonNull(module.providesChPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
