/*
 * Dagger factory for NopSncConfigFetcher with no inputs and an empty scope, so every get() returns
 * a new fetcher.
 */
package com.bridato.syncdrive.android.model.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NopSncConfigFetcher_Factory implements Factory<NopSncConfigFetcher> {
  @Override
  public NopSncConfigFetcher get() {
    return new NopSncConfigFetcher();
  }

  // Hands out the one factory held by InstanceHolder; the holder class loads only on first call,
  // so that instance is created lazily.
  public static NopSncConfigFetcher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final NopSncConfigFetcher_Factory INSTANCE = new NopSncConfigFetcher_Factory();

    private InstanceHolder() {}
  }
}
