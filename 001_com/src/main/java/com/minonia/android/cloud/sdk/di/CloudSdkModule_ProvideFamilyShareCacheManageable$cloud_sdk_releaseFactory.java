/*
 * Resolves the FamilyShareCacheManageable binding. It gives CloudSdkModule a
 * NopFamilyShareCacheManageable from the wrapped provider and returns what the module produces.
 * The class holds no mutable state: both fields are final and public.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.cloud.sdk.nop.NopFamilyShareCacheManageable;
import com.minonia.android.familyshare.api.FamilyShareCacheManageable;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkModule_ProvideFamilyShareCacheManageable$cloud_sdk_releaseFactory implements Provider {
  public final CloudSdkModule module;

  public final Provider<NopFamilyShareCacheManageable> nopFamilyShareCacheManageableProvider;

  public CloudSdkModule_ProvideFamilyShareCacheManageable$cloud_sdk_releaseFactory(
      CloudSdkModule module,
      Provider<NopFamilyShareCacheManageable> nopFamilyShareCacheManageableProvider) {
    this.module = module;
    this.nopFamilyShareCacheManageableProvider = nopFamilyShareCacheManageableProvider;
  }

  @Override
  public Object get() {
    // The inner provider runs first and the module method second, so any failure in the inner
    // provider surfaces before the module is reached.
    FamilyShareCacheManageable manageable = module.provideFamilyShareCacheManageable$cloud_sdk_release(nopFamilyShareCacheManageableProvider.get());
    Objects.requireNonNull(manageable, "Cannot return null from a non-@Nullable @Provides method");
    return manageable;
  }
}
