/*
 * Dagger Factory for LooperUtils needing no inputs: create() returns the single InstanceHolder
 * instance, which the JVM initializes lazily. get() builds a new LooperUtils on each call.
 */
package com.minonia.mockable.android.os;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LooperUtils_Factory implements Factory<LooperUtils> {
  @Override
  public final LooperUtils get() {
    return new LooperUtils();
  }

  public static LooperUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final LooperUtils_Factory INSTANCE = new LooperUtils_Factory();

    private InstanceHolder() {}
  }
}
