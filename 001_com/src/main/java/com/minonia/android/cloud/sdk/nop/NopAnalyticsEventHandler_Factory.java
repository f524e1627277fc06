/*
 * Provider that builds NopAnalyticsEventHandler with no arguments and returns a new instance per
 * get() call; the nested holder exposes one static factory that all callers can share.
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
public final class NopAnalyticsEventHandler_Factory implements Provider<NopAnalyticsEventHandler> {
  @Override
  public NopAnalyticsEventHandler get() {
    return new NopAnalyticsEventHandler();
  }

  public static final class InstanceHolder {
    public static final NopAnalyticsEventHandler_Factory INSTANCE = new NopAnalyticsEventHandler_Factory();

    private InstanceHolder() {}
  }
}
