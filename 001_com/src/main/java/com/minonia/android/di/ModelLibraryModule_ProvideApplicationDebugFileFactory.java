/*
 * Resolves Resources, hands it to provideApplicationDebugFile, and returns the resulting String
 * under a Named, Singleton-scoped binding.
 */
package com.minonia.android.di;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ModelLibraryModule_ProvideApplicationDebugFileFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider<Resources> resourcesProvider;

  public ModelLibraryModule_ProvideApplicationDebugFileFactory(ModelLibraryModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public final Object get() {
    // Resources is pulled from its provider inside get(), not in the constructor, so building this
    // factory does not resolve Resources.
    String debugFile = module.provideApplicationDebugFile(resourcesProvider.get());
    // A null path throws NullPointerException here instead of reaching the injected String.
    Preconditions.checkNotNullFromProvides(debugFile);
    return debugFile;
  }
}
