package com.minonia.mockable.android.os;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory with no dependencies: create() returns the shared InstanceHolder instance, set up
 * lazily on first access. get() builds a new StatFsFactory on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StatFsFactory_Factory implements Factory<StatFsFactory> {
  @Override
  public final StatFsFactory get() {
    return new StatFsFactory();
  }

  public static StatFsFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final StatFsFactory_Factory INSTANCE = new StatFsFactory_Factory();

    private InstanceHolder() {}
  }
}
