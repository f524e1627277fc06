/*
 * Produces FamilyShareConfigurable for injection. On each get call, a NopFamilyShareConfiguration
 * supplied by the inner provider is passed through CloudSdkModule to obtain the interface type.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.cloud.sdk.nop.NopFamilyShareConfiguration;
import com.minonia.android.familyshare.api.FamilyShareConfigurable;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkModule_ProvideFamilyShareConfigurable$cloud_sdk_releaseFactory implements Provider {
  public final CloudSdkModule module;

  /**
   * The provided type is NopFamilyShareConfiguration while the binding is FamilyShareConfigurable;
   * the module method bridges the two.
   */
  public final Provider<NopFamilyShareConfiguration> nopFamilyShareConfigurationProvider;

  public CloudSdkModule_ProvideFamilyShareConfigurable$cloud_sdk_releaseFactory(
      CloudSdkModule module,
      Provider<NopFamilyShareConfiguration> nopFamilyShareConfigurationProvider) {
    this.module = module;
    this.nopFamilyShareConfigurationProvider = nopFamilyShareConfigurationProvider;
  }

  @Override
  public Object get() {
    FamilyShareConfigurable configurable = module.provideFamilyShareConfigurable$cloud_sdk_release(nopFamilyShareConfigurationProvider.get());
    // Null from the module throws a NullPointerException with the message given.
    Objects.requireNonNull(configurable, "Cannot return null from a non-@Nullable @Provides method");
    return configurable;
  }
}
