/*
 * Gives Dagger a factory for NopDataClassStats that takes no arguments. get() constructs a new
 * instance on each call, and create() hands out a single shared factory.
 */
package com.minonia.android.cloud.sdk.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NopDataClassStats_Factory implements Factory<NopDataClassStats> {
  @Override
  public NopDataClassStats get() {
    return new NopDataClassStats();
  }

  // Returns the holder's instance, so repeated create() calls never allocate another factory.
  public static NopDataClassStats_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Initialized once by the JVM, on the first access to INSTANCE, which creates the factory
  // lazily.
  public static final class InstanceHolder {
    public static final NopDataClassStats_Factory INSTANCE = new NopDataClassStats_Factory();

    private InstanceHolder() {}
  }
}
