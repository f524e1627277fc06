/*
 * Provider that constructs NopAnalyticsInboxManager through its no-argument constructor and hands
 * out a new object on each get() call; the nested holder keeps one static factory instance,
 * initialized when the holder class is first accessed.
 */
package com.minonia.android.cloud.sdk.nop;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class NopAnalyticsInboxManager_Factory implements Provider<NopAnalyticsInboxManager> {
  @Override
  public NopAnalyticsInboxManager get() {
    return new NopAnalyticsInboxManager();
  }

  public static final class InstanceHolder {
    public static final NopAnalyticsInboxManager_Factory INSTANCE = new NopAnalyticsInboxManager_Factory();

    private InstanceHolder() {}
  }
}
