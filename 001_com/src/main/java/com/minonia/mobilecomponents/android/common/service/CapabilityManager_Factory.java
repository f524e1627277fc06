/*
 * Creates a new CapabilityManager on each get call, resolving its Log from the provider at that
 * moment; nothing is cached here.
 */
package com.minonia.mobilecomponents.android.common.service;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CapabilityManager_Factory implements Factory<CapabilityManager> {
  /**
   * Read on every get, so the Log provider decides whether managers share one Log.
   */
  public final Provider<Log> logProvider;

  public CapabilityManager_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public final CapabilityManager get() {
    return new CapabilityManager(logProvider.get());
  }
}
