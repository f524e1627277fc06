/*
 * Supplies an unscoped, @Named Boolean binding. The flag read from devOptionsEnabledProvider is
 * passed to the module's provideAttributeDevOptionsEnabled$cloud_sdk_release method, and the
 * module's result is returned.
 */
package com.minonia.android.cloud.sdk.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** A {@link Factory} for generating {@link Boolean}. */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudSdkModule_ProvideAttributeDevOptionsEnabled$cloud_sdk_releaseFactory
    implements Factory {
  public final CloudSdkModule module;

  public final Provider devOptionsEnabledProvider;

  public CloudSdkModule_ProvideAttributeDevOptionsEnabled$cloud_sdk_releaseFactory(
      CloudSdkModule module, Provider devOptionsEnabledProvider) {
    this.module = module;
    this.devOptionsEnabledProvider = devOptionsEnabledProvider;
  }

  @Override
  public final Object get() {
    // A null from the provider makes this unboxing throw NullPointerException, and a non-Boolean
    // value throws ClassCastException.
    boolean devOptionsEnabled = (Boolean) devOptionsEnabledProvider.get();
    // Each call repeats both the provider read and the module call, since nothing is cached in
    // this factory.
    return module.provideAttributeDevOptionsEnabled$cloud_sdk_release(devOptionsEnabled);
  }
}
