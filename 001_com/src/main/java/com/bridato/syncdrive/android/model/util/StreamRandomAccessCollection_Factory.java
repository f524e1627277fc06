/*
 * Dagger factory for the no-argument StreamRandomAccessCollection; each get() builds a new
 * instance.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class StreamRandomAccessCollection_Factory implements Provider {
  @Override
  public Object get() {
    return new StreamRandomAccessCollection();
  }

  /**
   * Initialized on first access to INSTANCE, so one shared stateless factory serves all callers.
   */
  public static final class InstanceHolder {
    public static final StreamRandomAccessCollection_Factory INSTANCE = new StreamRandomAccessCollection_Factory();

    private InstanceHolder() {}
  }
}
