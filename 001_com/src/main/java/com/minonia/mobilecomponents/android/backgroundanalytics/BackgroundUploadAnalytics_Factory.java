/*
 * Builds BackgroundUploadAnalytics objects for Dagger by taking one value from each of seven
 * stored providers and passing them to its constructor. The constructor only stores the providers,
 * so creating this factory resolves nothing. Each get() resolves every provider again and returns
 * a new object, because the factory keeps no instance even though its scope metadata names
 * Singleton. The SyncUtils source is a DelegateFactory, which can be resolved only after its
 * delegate has been assigned.
 */
package com.minonia.mobilecomponents.android.backgroundanalytics;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.analytics.SipAnalytics;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.util.Log;
import com.minonia.mockable.java.lang.SystemUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class BackgroundUploadAnalytics_Factory implements Factory {
  /**
   * A DelegateFactory, not a plain Provider: its get() throws an IllegalStateException until a
   * delegate is set, so this factory's get() must not run before the graph wiring has finished.
   */
  public final DelegateFactory syncUtilsProvider;

  public final Provider resourcesProvider;

  public final Provider logProvider;

  public final Provider analyticsServiceProvider;

  public final Provider sipAnalyticsProvider;

  public final Provider featureManagerProvider;

  public final Provider systemUtilsProvider;

  public BackgroundUploadAnalytics_Factory(DelegateFactory syncUtilsProvider, Provider resourcesProvider,
      Provider logProvider, Provider analyticsServiceProvider,
      Provider sipAnalyticsProvider, Provider featureManagerProvider,
      Provider systemUtilsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.logProvider = logProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.sipAnalyticsProvider = sipAnalyticsProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  @Override // javax.inject.Provider
  public final Object get() {
    // Providers are resolved left to right in the order the BackgroundUploadAnalytics constructor
    // expects. SyncUtils comes sixth here but first in this factory's constructor, so take care
    // when matching the two orders.
    return new BackgroundUploadAnalytics((Resources) resourcesProvider.get(), (Log) logProvider.get(),
        (AnalyticsService) analyticsServiceProvider.get(), (SipAnalytics) sipAnalyticsProvider.get(),
        (FeatureManager) featureManagerProvider.get(), (SyncUtils) syncUtilsProvider.get(),
        (SystemUtils) systemUtilsProvider.get());
  }
}
