/*
 * Provider that builds a fresh StringBuilderFactory on each get(); InstanceHolder keeps one
 * shared, stateless provider, created when the holder class is first used.
 */
package com.minonia.mockable.java.lang;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class StringBuilderFactory_Factory implements Provider<StringBuilderFactory> {
  @Override
  public StringBuilderFactory get() {
    return new StringBuilderFactory();
  }

  public static final class InstanceHolder {
    public static final StringBuilderFactory_Factory INSTANCE = new StringBuilderFactory_Factory();

    private InstanceHolder() {}
  }
}
