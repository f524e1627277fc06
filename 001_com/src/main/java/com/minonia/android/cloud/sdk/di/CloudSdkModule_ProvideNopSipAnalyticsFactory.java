/*
 * Supplies the SIP analytics binding for dependency injection. It hands a no-op analytics object
 * to the module's provide method and returns the result. The metadata marks the binding
 * singleton-scoped and unqualified.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.analytics.SipAnalytics;
import com.minonia.android.cloud.sdk.nop.NopSipAnalytics;
import com.minonia.android.cloud.sdk.nop.NopSipAnalytics_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudSdkModule_ProvideNopSipAnalyticsFactory implements Factory {
  public final CloudSdkModule module;

  public final NopSipAnalytics_Factory nopSipAnalyticsProvider;

  public CloudSdkModule_ProvideNopSipAnalyticsFactory(CloudSdkModule module,
      NopSipAnalytics_Factory nopSipAnalyticsProvider) {
    this.module = module;
    this.nopSipAnalyticsProvider = nopSipAnalyticsProvider;
  }

  @Override
  public final Object get() {
    // Each call builds a fresh NopSipAnalytics and this factory keeps no instance of its own, so
    // any reuse of a single object has to happen outside this class.
    SipAnalytics sipAnalytics = module.provideNopSipAnalytics(new NopSipAnalytics());
    // Dagger's check throws NullPointerException if the provide method returned null, so injection
    // sites never receive null.
    Preconditions.checkNotNullFromProvides(sipAnalytics);
    return sipAnalytics;
  }
}
