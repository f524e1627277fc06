/*
 * Gives Dagger a factory for NopSipAnalytics that takes no arguments. get() builds a new instance
 * on each call, and create() always returns the same factory.
 */
package com.minonia.android.cloud.sdk.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata is empty, so this binding is unscoped and each injection gets its own
 * instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NopSipAnalytics_Factory implements Factory<NopSipAnalytics> {
  @Override
  public NopSipAnalytics get() {
    return new NopSipAnalytics();
  }

  // Returns the holder's single instance instead of allocating a new factory.
  public static NopSipAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final NopSipAnalytics_Factory INSTANCE = new NopSipAnalytics_Factory();

    private InstanceHolder() {}
  }
}
