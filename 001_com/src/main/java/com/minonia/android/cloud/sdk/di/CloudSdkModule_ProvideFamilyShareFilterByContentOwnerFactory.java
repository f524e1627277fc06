/*
 * Supplies FamilyShareByContentOwnerFilterable by running a NopFamilyShareByContentOwnerFilterable
 * from the inner provider through CloudSdkModule.provideFamilyShareFilterByContentOwner. Each get
 * repeats the lookup and the module call, with no caching.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.cloud.sdk.nop.NopFamilyShareByContentOwnerFilterable;
import com.minonia.android.familyshare.api.FamilyShareByContentOwnerFilterable;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkModule_ProvideFamilyShareFilterByContentOwnerFactory implements Provider {
  public final CloudSdkModule module;

  public final Provider<NopFamilyShareByContentOwnerFilterable> nopFilterableProvider;

  public CloudSdkModule_ProvideFamilyShareFilterByContentOwnerFactory(CloudSdkModule module,
      Provider<NopFamilyShareByContentOwnerFilterable> nopFilterableProvider) {
    this.module = module;
    this.nopFilterableProvider = nopFilterableProvider;
  }

  @Override
  public Object get() {
    // The module receives the inner value as is; whatever it returns, if non-null, is handed back
    // unchanged as Object.
    FamilyShareByContentOwnerFilterable filterable = module.provideFamilyShareFilterByContentOwner(nopFilterableProvider.get());
    Objects.requireNonNull(filterable, "Cannot return null from a non-@Nullable @Provides method");
    return filterable;
  }
}
