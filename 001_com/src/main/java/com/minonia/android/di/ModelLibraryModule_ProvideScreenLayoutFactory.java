/*
 * Dagger factory for the Named screen layout value, read by passing the provided Android
 * Configuration to the module's provideScreenLayout.
 */
package com.minonia.android.di;

import android.content.res.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelLibraryModule_ProvideScreenLayoutFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider configurationProvider;

  public ModelLibraryModule_ProvideScreenLayoutFactory(ModelLibraryModule module,
      Provider configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public final Object get() {
    Configuration configuration = (Configuration) configurationProvider.get();
    // Returned exactly as the module gives it, with no null check, and recomputed on every get()
    // call since nothing is cached here.
    return module.provideScreenLayout(configuration);
  }
}
