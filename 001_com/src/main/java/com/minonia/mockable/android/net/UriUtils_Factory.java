/*
 * Dagger Factory needing no inputs: create() returns the shared instance from InstanceHolder,
 * initialized on first access. get() makes a new UriUtils per call.
 */
package com.minonia.mockable.android.net;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UriUtils_Factory implements Factory<UriUtils> {
  @Override
  public final UriUtils get() {
    return new UriUtils();
  }

  public static UriUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final UriUtils_Factory INSTANCE = new UriUtils_Factory();

    private InstanceHolder() {}
  }
}
