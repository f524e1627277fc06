/*
 * Provider that builds a fresh AndroidClassesProvider on each get(); InstanceHolder keeps one
 * shared, stateless provider, created when the holder class is first used.
 */
package com.minonia.mockable.providers;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class AndroidClassesProvider_Factory implements Provider<AndroidClassesProvider> {
  @Override
  public AndroidClassesProvider get() {
    return new AndroidClassesProvider();
  }

  public static final class InstanceHolder {
    public static final AndroidClassesProvider_Factory INSTANCE = new AndroidClassesProvider_Factory();

    private InstanceHolder() {}
  }
}
