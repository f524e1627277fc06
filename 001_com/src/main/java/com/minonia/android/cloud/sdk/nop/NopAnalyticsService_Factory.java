/*
 * Provider whose get() returns a new NopAnalyticsService each time it is called; InstanceHolder
 * holds a single shared factory, created on first use of the holder.
 */
package com.minonia.android.cloud.sdk.nop;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NopAnalyticsService_Factory implements Provider<NopAnalyticsService> {
  @Override
  public NopAnalyticsService get() {
    return new NopAnalyticsService();
  }

  public static final class InstanceHolder {
    public static final NopAnalyticsService_Factory INSTANCE = new NopAnalyticsService_Factory();

    private InstanceHolder() {}
  }
}
