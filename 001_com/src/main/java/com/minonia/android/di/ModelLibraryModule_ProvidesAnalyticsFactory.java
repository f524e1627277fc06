/*
 * Supplies the AnalyticsService binding: each get() fetches an AnalyticsInvocationHandler and
 * passes it to the module's providesAnalytics. No instance is kept here, so each call resolves the
 * handler and runs the module method again despite the recorded Singleton scope.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.analytics.AnalyticsInvocationHandler;
import com.minonia.android.analytics.api.AnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ModelLibraryModule_ProvidesAnalyticsFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider<AnalyticsInvocationHandler> handlerProvider;

  public ModelLibraryModule_ProvidesAnalyticsFactory(ModelLibraryModule module,
      Provider<AnalyticsInvocationHandler> handlerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final Object get() {
    AnalyticsInvocationHandler handler = handlerProvider.get();
    AnalyticsService instance = module.providesAnalytics(handler);
    // A null AnalyticsService throws NullPointerException here rather than reaching the caller.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
