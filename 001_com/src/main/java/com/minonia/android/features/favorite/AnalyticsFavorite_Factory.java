/*
 * Dagger-generated Provider that builds a new AnalyticsFavorite on each get() call, using four
 * providers supplied once through its constructor and kept in public final fields.
 */
package com.minonia.android.features.favorite;

import android.content.Context;

import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsFavorite_Factory implements Provider<AnalyticsFavorite> {
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AnalyticsService> analyticsServiceProvider;

  public final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  public AnalyticsFavorite_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
  }

  @Override
  public AnalyticsFavorite get() {
    // Resolves all four providers at call time, in the constructor's order: log, context,
    // analytics service, sync manager factory. A provider may hand back a shared instance, so only
    // the AnalyticsFavorite itself is certain to be new on each call.
    return new AnalyticsFavorite(logProvider.get(), contextProvider.get(), analyticsServiceProvider.get(), clientSyncManagerFactoryProvider.get());
  }
}
