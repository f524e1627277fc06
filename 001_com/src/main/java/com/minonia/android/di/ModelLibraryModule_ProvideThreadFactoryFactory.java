/*
 * Dagger factory for the singleton ThreadFactory, which the module creates with no dependencies,
 * so this factory needs nothing but the module.
 */
package com.minonia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ThreadFactory;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideThreadFactoryFactory implements Factory {
  public final ModelLibraryModule module;

  public ModelLibraryModule_ProvideThreadFactoryFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // Called anew on every get(); a single shared ThreadFactory depends on scoping outside this
    // class.
    ThreadFactory threadFactory = module.provideThreadFactory();
    Preconditions.checkNotNullFromProvides(threadFactory);
    return threadFactory;
  }
}
