/*
 * Dagger factory that builds a ContactAnalyticHandler from four providers, resolving each one on
 * every get(). The Singleton scope metadata records the class's scope, but get() itself always
 * calls new. Caching a single instance is therefore up to the component that wraps this factory.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.content.Context;

import com.minonia.android.accounts.AndroidAccountHelper;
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
public final class ContactAnalyticHandler_Factory implements Factory<ContactAnalyticHandler> {
  public final Provider<Context> contextProvider;

  public final Provider<AnalyticsService> analyticsServiceProvider;

  public final Provider<AndroidAccountHelper> accountHelperProvider;

  public final Provider<Log> logProvider;

  public ContactAnalyticHandler_Factory(Provider<Context> contextProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AndroidAccountHelper> accountHelperProvider, Provider<Log> logProvider) {
    // Only stores the providers. Nothing is resolved until get(), so the dependencies need not be
    // ready when the factory is built.
    this.contextProvider = contextProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.logProvider = logProvider;
  }

  @Override
  public final ContactAnalyticHandler get() {
    // Order must match ContactAnalyticHandler's constructor: context, analytics service, account
    // helper, log.
    return new ContactAnalyticHandler(contextProvider.get(), analyticsServiceProvider.get(), accountHelperProvider.get(), logProvider.get());
  }
}
