/*
 * Dagger factory that obtains the Android Resources for the singleton binding by passing a Context
 * from its provider to the module's provideResources.
 */
package com.minonia.android.di;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideResourcesFactory implements Factory {
  public final ModelLibraryModule module;

  /**
   * Queried on each get() call; this factory caches nothing itself.
   */
  public final Provider contextProvider;

  public ModelLibraryModule_ProvideResourcesFactory(ModelLibraryModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    Resources resources = module.provideResources(context);
    // Throws NullPointerException if the module yields null Resources, so injected Resources are
    // never null.
    Preconditions.checkNotNullFromProvides(resources);
    return resources;
  }
}
