/*
 * Dagger Factory for BundleFactory needing no inputs: create() returns the lazily initialized
 * InstanceHolder singleton. get() constructs a new BundleFactory each time.
 */
package com.minonia.mockable.android.os;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BundleFactory_Factory implements Factory<BundleFactory> {
  @Override
  public final BundleFactory get() {
    return new BundleFactory();
  }

  public static BundleFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final BundleFactory_Factory INSTANCE = new BundleFactory_Factory();

    private InstanceHolder() {}
  }
}
