/*
 * Supplies an unscoped, @Named Boolean binding by reading a value from debuggableProvider and
 * passing it through the module's provideAttributeDebuggable$cloud_sdk_release method.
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
public final class CloudSdkModule_ProvideAttributeDebuggable$cloud_sdk_releaseFactory
    implements Factory {
  public final CloudSdkModule module;

  public final Provider debuggableProvider;

  public CloudSdkModule_ProvideAttributeDebuggable$cloud_sdk_releaseFactory(
      CloudSdkModule module, Provider debuggableProvider) {
    this.module = module;
    this.debuggableProvider = debuggableProvider;
  }

  @Override
  public final Object get() {
    // Unboxing to a primitive throws NullPointerException if the provider yields null, and the
    // cast throws ClassCastException if it yields a non-Boolean.
    boolean debuggable = (Boolean) debuggableProvider.get();
    // With no scope, each get() call reads the provider and calls the module again.
    return module.provideAttributeDebuggable$cloud_sdk_release(debuggable);
  }
}
