/*
 * Provider whose get() builds a new NopFamilyShareCacheManageable with no arguments on every call;
 * the nested holder offers one static factory, initialized the first time the holder class is
 * used.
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
public final class NopFamilyShareCacheManageable_Factory implements Provider<NopFamilyShareCacheManageable> {
  @Override
  public NopFamilyShareCacheManageable get() {
    return new NopFamilyShareCacheManageable();
  }

  public static final class InstanceHolder {
    public static final NopFamilyShareCacheManageable_Factory INSTANCE = new NopFamilyShareCacheManageable_Factory();

    private InstanceHolder() {}
  }
}
