package com.minonia.android.authentication.atp;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.analytics.SipAnalytics;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Each get() call builds a new AtpAuthAnalyticsEvent. The Singleton scope metadata does not make
 * this class cache anything; the component wraps it in DoubleCheck.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AtpAuthAnalyticsEvent_Factory implements Factory<AtpAuthAnalyticsEvent> {
  public final Provider<AnalyticsService> analyticsServiceProvider;
  public final Provider<Log> logProvider;
  public final Provider<FeatureManager> featureManagerProvider;
  public final Provider<PreferenceManager> preferenceManagerProvider;
  public final Provider<NabUtil> nabUtilProvider;
  public final Provider<SipAnalytics> sipAnalyticsProvider;

  public AtpAuthAnalyticsEvent_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Log> logProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<NabUtil> nabUtilProvider,
      Provider<SipAnalytics> sipAnalyticsProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.logProvider = logProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.sipAnalyticsProvider = sipAnalyticsProvider;
  }

  @Override
  public AtpAuthAnalyticsEvent get() {
    // The feature manager is handed on as the provider itself; the event resolves it when used.
    return new AtpAuthAnalyticsEvent(analyticsServiceProvider.get(), logProvider.get(), featureManagerProvider, preferenceManagerProvider.get(), nabUtilProvider.get(), sipAnalyticsProvider.get());
  }
}
