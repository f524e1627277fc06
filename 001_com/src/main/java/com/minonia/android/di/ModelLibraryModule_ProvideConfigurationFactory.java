/*
 * Derives an android Configuration from Resources through the module's provideConfiguration and
 * returns it as an unqualified, Singleton-scoped binding, rejecting null.
 */
package com.minonia.android.di;

import android.content.res.Configuration;
import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ModelLibraryModule_ProvideConfigurationFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider<Resources> resourcesProvider;

  public ModelLibraryModule_ProvideConfigurationFactory(ModelLibraryModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public final Object get() {
    // Resources is fetched only inside get(), so constructing the factory touches no Android
    // resources.
    Configuration configuration = module.provideConfiguration(resourcesProvider.get());
    // A null Configuration fails here with NullPointerException.
    Preconditions.checkNotNullFromProvides(configuration);
    return configuration;
  }
}
