/*
 * Builds an SslAnalytics from three injected dependencies. Each get() call pulls a Context, a Log
 * and an AnalyticsService from its providers, casts each one, and passes them to the SslAnalytics
 * constructor.
 */
package com.minonia.android.network.core;

import android.content.Context;

import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SslAnalytics_Factory implements Factory {
  public final Provider contextProvider;

  public final Provider logProvider;

  public final Provider analyticsServiceProvider;

  public SslAnalytics_Factory(Provider contextProvider,
      Provider logProvider,
      Provider analyticsServiceProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public final Object get() {
    // Every get() reads each provider once and constructs a fresh SslAnalytics, because nothing is
    // cached here; a provider that yields the wrong type fails at its cast with
    // ClassCastException.
    Context context = (Context) contextProvider.get();
    Log log = (Log) logProvider.get();
    AnalyticsService service = (AnalyticsService) analyticsServiceProvider.get();
    return new SslAnalytics(context, log, service);
  }
}
