/*
 * Creates AnalyticsInvocationHandler for Dagger from three stored providers, one per constructor
 * parameter, including the named executor and analytics service.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AnalyticsInvocationHandler_Factory implements Factory<AnalyticsInvocationHandler> {
  public final Provider<Log> logProvider;

  public final Provider<ExecutorService> executorProvider;

  public final Provider<AnalyticsService> analyticsServiceProvider;

  public AnalyticsInvocationHandler_Factory(
      Provider<Log> logProvider,
      Provider<ExecutorService> executorProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.logProvider = logProvider;
    this.executorProvider = executorProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public final AnalyticsInvocationHandler get() {
    // All three dependencies are resolved eagerly on each get call, and each call builds a new
    // handler with its own lock.
    return new AnalyticsInvocationHandler(
        logProvider.get(),
        executorProvider.get(),
        analyticsServiceProvider.get());
  }
}
