/*
 * Obtains an AssetManager from ModelLibraryModule.provideAssetManager, using the Context its
 * provider resolves on each get().
 */
package com.minonia.android.di;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideAssetManagerFactory implements Provider {
  public final ModelLibraryModule module;

  public final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideAssetManagerFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    AssetManager manager = module.provideAssetManager(contextProvider.get());
    // A module that returns null fails here with a NullPointerException naming the broken
    // contract, not later where the manager is used.
    Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
