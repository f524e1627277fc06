/*
 * Dependency-free Dagger Factory: create() hands out the single InstanceHolder instance, created
 * lazily when the holder class is first loaded. get() constructs a fresh BitMapUtils on every
 * call.
 */
package com.minonia.mockable.android.graphics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BitMapUtils_Factory implements Factory<BitMapUtils> {
  @Override
  public final BitMapUtils get() {
    return new BitMapUtils();
  }

  public static BitMapUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final BitMapUtils_Factory INSTANCE = new BitMapUtils_Factory();

    private InstanceHolder() {}
  }
}
