/*
 * Dependency-free Dagger Factory: create() returns the one InstanceHolder instance, built when
 * that holder class is first touched. get() constructs a new Environment per call.
 */
package com.minonia.mockable.android.os;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class Environment_Factory implements Factory<Environment> {
  @Override
  public final Environment get() {
    return new Environment();
  }

  public static Environment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final Environment_Factory INSTANCE = new Environment_Factory();

    private InstanceHolder() {}
  }
}
