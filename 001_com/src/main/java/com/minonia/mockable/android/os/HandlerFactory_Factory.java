/*
 * Dagger Factory with no dependencies: create() returns the shared factory from InstanceHolder,
 * whose static field is set when the holder class first loads. get() makes a fresh HandlerFactory
 * on each call.
 */
package com.minonia.mockable.android.os;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HandlerFactory_Factory implements Factory<HandlerFactory> {
  @Override
  public final HandlerFactory get() {
    return new HandlerFactory();
  }

  public static HandlerFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final HandlerFactory_Factory INSTANCE = new HandlerFactory_Factory();

    private InstanceHolder() {}
  }
}
