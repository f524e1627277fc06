/*
 * Provides the Context by casting the value from the application provider to Application and
 * passing it to provideContext. The binding is unqualified and Singleton-scoped.
 */
package com.minonia.android.di;

import javax.inject.Provider;

import android.app.Application;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ModelLibraryModule_ProvideContextFactory implements Factory {
  public final ModelLibraryModule module;

  /**
   * This raw Provider is read inside get(), so the application object is not needed when the
   * factory is constructed.
   */
  public final Provider application;

  public ModelLibraryModule_ProvideContextFactory(ModelLibraryModule module,
      Provider application) {
    this.module = module;
    this.application = application;
  }

  @Override
  public final Object get() {
    // Reads the InstanceFactory's instance through get(), then casts it
    // to Application. A bound instance of another type throws ClassCastException here.
    Context context = module.provideContext((Application) application.get());
    // A null from provideContext throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }
}
