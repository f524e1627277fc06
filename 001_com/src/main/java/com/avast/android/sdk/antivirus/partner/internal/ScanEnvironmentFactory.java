/*
 * Dagger factory that builds a new AnalyticsConfig on each get, passing it the Context the
 * injected provider returns at that moment.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

@DaggerGenerated
public final class ScanEnvironmentFactory implements Factory<AnalyticsConfig> {
  public final Provider<Context> contextProvider;

  public ScanEnvironmentFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final AnalyticsConfig get() {
    return new AnalyticsConfig(contextProvider.get());
  }
}
