/*
 * Provider that creates a new NopFamilyShareByContentOwnerFilterable on each get() call and keeps
 * no reference to it; InstanceHolder stores one shared factory in a static final field, set up on
 * first access.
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
public final class NopFamilyShareByContentOwnerFilterable_Factory implements Provider<NopFamilyShareByContentOwnerFilterable> {
  @Override
  public NopFamilyShareByContentOwnerFilterable get() {
    return new NopFamilyShareByContentOwnerFilterable();
  }

  public static final class InstanceHolder {
    public static final NopFamilyShareByContentOwnerFilterable_Factory INSTANCE = new NopFamilyShareByContentOwnerFilterable_Factory();

    private InstanceHolder() {}
  }
}
