/*
 * Supplies NonMediaScanningResult objects for Dagger: get() builds a new one on every call, and
 * create() returns one shared factory kept in a nested holder class.
 */
package com.minonia.android.cloud.sdk.scan;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
public final class NonMediaScanningResult_Factory implements Factory {
  @Override
  public final Object get() {
    return new NonMediaScanningResult();
  }

  public static NonMediaScanningResult_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The holder's INSTANCE is created when the holder class is first used, which is the first call
   * to create().
   */
  public static final class InstanceHolder {
    public static final NonMediaScanningResult_Factory INSTANCE = new NonMediaScanningResult_Factory();

    private InstanceHolder() {}
  }
}
