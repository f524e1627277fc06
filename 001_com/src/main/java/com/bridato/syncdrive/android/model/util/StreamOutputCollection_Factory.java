/*
 * Dagger factory for the no-argument StreamOutputCollection; each get() returns a new instance.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class StreamOutputCollection_Factory implements Provider {
  @Override
  public Object get() {
    return new StreamOutputCollection();
  }

  /**
   * The holder class is initialized on first use of INSTANCE, giving one shared, stateless
   * factory.
   */
  public static final class InstanceHolder {
    public static final StreamOutputCollection_Factory INSTANCE = new StreamOutputCollection_Factory();

    private InstanceHolder() {}
  }
}
