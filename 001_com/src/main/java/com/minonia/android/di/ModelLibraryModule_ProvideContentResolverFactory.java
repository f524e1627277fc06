/*
 * Obtains a ContentResolver by passing the Context from its provider to provideContentResolver,
 * for an unqualified, Singleton-scoped binding.
 */
package com.minonia.android.di;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ModelLibraryModule_ProvideContentResolverFactory implements Factory {
  public final ModelLibraryModule module;

  /**
   * It is held as a Provider so that the Context is looked up only when a resolver is requested.
   */
  public final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideContentResolverFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    ContentResolver resolver = module.provideContentResolver(contextProvider.get());
    // A null from the module throws NullPointerException instead of being injected.
    Preconditions.checkNotNullFromProvides(resolver);
    return resolver;
  }
}
