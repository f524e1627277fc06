/*
 * Exposes the module's provideAppConfigHandler method to Dagger as a singleton-scoped Factory
 * whose only state is the module instance, and get() calls that method on every invocation.
 */
package com.minonia.android.cloud.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudSdkModule_ProvideAppConfigHandlerFactory implements Factory {
  public final CloudSdkModule module;

  public CloudSdkModule_ProvideAppConfigHandlerFactory(CloudSdkModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    module.provideAppConfigHandler();
    return null;
  }
}
