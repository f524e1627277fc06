/*
 * Provider that returns a new NopFamilyShareConfiguration from each get() call, without caching
 * it; InstanceHolder keeps a single shared factory in a static final field, created lazily.
 */
package com.minonia.android.cloud.sdk.nop;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NopFamilyShareConfiguration_Factory implements Provider<NopFamilyShareConfiguration> {
  @Override
  public NopFamilyShareConfiguration get() {
    return new NopFamilyShareConfiguration();
  }

  public static final class InstanceHolder {
    public static final NopFamilyShareConfiguration_Factory INSTANCE = new NopFamilyShareConfiguration_Factory();

    private InstanceHolder() {}
  }
}
