/*
 * Dagger factory for the singleton StorageManager, obtained by passing a Context from its provider
 * to the module's provideStorageManager.
 */
package com.minonia.android.di;

import android.content.Context;
import android.os.storage.StorageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideStorageManagerFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider contextProvider;

  public ModelLibraryModule_ProvideStorageManagerFactory(ModelLibraryModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // The Context is resolved on each call; this class stores no result itself.
    Context context = (Context) contextProvider.get();
    StorageManager storageManager = module.provideStorageManager(context);
    // If the module yields null, NullPointerException is thrown here instead of a null
    // StorageManager being injected.
    Preconditions.checkNotNullFromProvides(storageManager);
    return storageManager;
  }
}
