/*
 * Provider with no dependencies that returns a new CoroutineContextProvider on each get() call.
 */
package com.minonia.android.cloud.sdk.coroutines;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class CoroutineContextProvider_Factory implements Provider {

  @Override
  public Object get() {
    return new CoroutineContextProvider();
  }

  /**
   * Holds one shared factory, created when this class is first used; the private constructor stops
   * the holder from being instantiated.
   */
  public static final class InstanceHolder {
    public static final CoroutineContextProvider_Factory INSTANCE = new CoroutineContextProvider_Factory();

    private InstanceHolder() {}
  }
}
