/*
 * Supplies a @Named Looper taken from the module's providesMainLooper, with no other inputs; each
 * get() calls the module again, since the binding is unscoped, and a null result throws
 * NullPointerException.
 */
package com.minonia.android.di;

import android.os.Looper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelLibraryModule_ProvidesMainLooperFactory implements Factory<Looper> {
  public final ModelLibraryModule module;

  public ModelLibraryModule_ProvidesMainLooperFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public final Looper get() {
    Looper instance = module.providesMainLooper();
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
