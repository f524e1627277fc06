/*
 * Dagger Factory with no inputs: create() shares the one InstanceHolder instance, set up when that
 * holder class first loads. get() returns a new Build on every call.
 */
package com.minonia.mockable.android.os;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class Build_Factory implements Factory<Build> {
  @Override
  public final Build get() {
    return new Build();
  }

  public static Build_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final Build_Factory INSTANCE = new Build_Factory();

    private InstanceHolder() {}
  }
}
