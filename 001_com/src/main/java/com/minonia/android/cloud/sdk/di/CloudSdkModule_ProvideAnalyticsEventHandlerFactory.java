/*
 * Builds the AnalyticsEventHandler binding. Each get pulls a NopAnalyticsEventHandler from the
 * inner provider, passes it to CloudSdkModule.provideAnalyticsEventHandler and returns the
 * module's answer.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.analytics.api.AnalyticsEventHandler;
import com.minonia.android.cloud.sdk.nop.NopAnalyticsEventHandler;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkModule_ProvideAnalyticsEventHandlerFactory implements Provider {
  public final CloudSdkModule module;

  public final Provider<NopAnalyticsEventHandler> nopAnalyticsEventHandlerProvider;

  public CloudSdkModule_ProvideAnalyticsEventHandlerFactory(CloudSdkModule module,
      Provider<NopAnalyticsEventHandler> nopAnalyticsEventHandlerProvider) {
    this.module = module;
    this.nopAnalyticsEventHandlerProvider = nopAnalyticsEventHandlerProvider;
  }

  /**
   * Declared as Object because the class implements the raw Provider type; the value is still the
   * AnalyticsEventHandler the module returned.
   */
  @Override
  public Object get() {
    AnalyticsEventHandler handler = module.provideAnalyticsEventHandler(nopAnalyticsEventHandlerProvider.get());
    Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }
}
