/*
 * Supplies an ExecutorService from the module's provideAnalyticsHandler binding to Dagger and
 * rejects a null result.
 */
package com.minonia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ExecutorService;

/**
 * The Named qualifier and Singleton scope are recorded only as metadata here. get() itself caches
 * nothing and calls the module every time.
 */
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ModelLibraryModule_ProvideAnalyticsHandlerFactory implements Factory {
  public final ModelLibraryModule module;

  public ModelLibraryModule_ProvideAnalyticsHandlerFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    ExecutorService service = module.provideAnalyticsHandler();
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
