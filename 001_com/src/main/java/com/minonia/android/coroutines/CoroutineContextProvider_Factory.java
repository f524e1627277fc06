/*
 * Dagger factory that makes a new CoroutineContextProvider on every get(), and its scope metadata
 * names no scope. create() returns one shared factory, built by the holder class on first use.
 */
package com.minonia.android.coroutines;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class CoroutineContextProvider_Factory implements Factory {
  @Override
  public final Object get() {
    return new CoroutineContextProvider();
  }

  public static CoroutineContextProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final CoroutineContextProvider_Factory INSTANCE = new CoroutineContextProvider_Factory();

    private InstanceHolder() {}
  }
}
