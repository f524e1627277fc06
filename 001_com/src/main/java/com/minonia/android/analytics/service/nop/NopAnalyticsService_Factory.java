/*
 * Supplies a new NopAnalyticsService on every get call, while create always hands out the one
 * factory held by the nested holder class, which the JVM builds on first access to that holder.
 */
package com.minonia.android.analytics.service.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class NopAnalyticsService_Factory implements Factory<NopAnalyticsService> {
  @Override
  public final NopAnalyticsService get() {
    return new NopAnalyticsService();
  }

  public static NopAnalyticsService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Holder idiom: INSTANCE is built once, when create first touches this class.
   */
  public static final class InstanceHolder {
    public static final NopAnalyticsService_Factory INSTANCE = new NopAnalyticsService_Factory();

    private InstanceHolder() {}
  }
}
