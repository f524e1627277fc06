/*
 * Supplies the @Named, singleton-scoped AnalyticsService binding. get() fetches a value from
 * infoProvider, passes it to the module's provideAnalyticsProvider$cloud_sdk_release method, and
 * checks the module's result for null before returning it as Object.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.analytics.service.nop.NopAnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** A {@link Factory} for generating {@link AnalyticsService}. */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudSdkModule_ProvideAnalyticsProvider$cloud_sdk_releaseFactory implements Factory {
  public final CloudSdkModule module;

  // Raw javax.inject.Provider whose value must be a NopAnalyticsService, because get() casts it to
  // that type and would otherwise throw ClassCastException.
  public final Provider infoProvider;

  public CloudSdkModule_ProvideAnalyticsProvider$cloud_sdk_releaseFactory(
      CloudSdkModule module, Provider infoProvider) {
    this.module = module;
    this.infoProvider = infoProvider;
  }

  @Override
  public final Object get() {
    AnalyticsService service =
        module.provideAnalyticsProvider$cloud_sdk_release((NopAnalyticsService) infoProvider.get());
    // Throws NullPointerException when the module returns null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
