/*
 * Provider that builds a fresh RandomAccessFileFactory on each get(); InstanceHolder keeps one
 * shared, stateless provider, created when the holder class is first used.
 */
package com.minonia.mockable.java.io;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class RandomAccessFileFactory_Factory implements Provider<RandomAccessFileFactory> {
  @Override
  public RandomAccessFileFactory get() {
    return new RandomAccessFileFactory();
  }

  public static final class InstanceHolder {
    public static final RandomAccessFileFactory_Factory INSTANCE = new RandomAccessFileFactory_Factory();

    private InstanceHolder() {}
  }
}
