/*
 * Provider that builds a fresh PendingIntentFactory on each get(); InstanceHolder keeps one
 * shared, stateless provider, created when the holder class is first used.
 */
package com.minonia.mockable.android.app;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class PendingIntentFactory_Factory implements Provider<PendingIntentFactory> {
  @Override
  public PendingIntentFactory get() {
    return new PendingIntentFactory();
  }

  public static final class InstanceHolder {
    public static final PendingIntentFactory_Factory INSTANCE = new PendingIntentFactory_Factory();

    private InstanceHolder() {}
  }
}
