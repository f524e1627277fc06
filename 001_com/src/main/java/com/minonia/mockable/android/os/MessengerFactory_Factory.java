/*
 * Dependency-free Dagger Factory: create() returns the one factory kept in InstanceHolder,
 * initialized when the holder class first loads. get() constructs a new MessengerFactory on each
 * call.
 */
package com.minonia.mockable.android.os;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MessengerFactory_Factory implements Factory<MessengerFactory> {
  @Override
  public final MessengerFactory get() {
    return new MessengerFactory();
  }

  public static MessengerFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final MessengerFactory_Factory INSTANCE = new MessengerFactory_Factory();

    private InstanceHolder() {}
  }
}
