/*
 * Supplies the singleton-scoped AuthenticationManager binding. get() fetches an
 * ATPAuthenticationManagerImpl from managerProvider, hands it to the module's
 * provideAuthenticationManager method, and returns the module's result only if it is non-null.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl;
import com.minonia.android.authentication.atp.AuthenticationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/** A {@link Factory} for generating {@link AuthenticationManager}. */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudSdkModule_ProvideAuthenticationManagerFactory implements Factory {
  public final CloudSdkModule module;

  public final Provider managerProvider;

  public CloudSdkModule_ProvideAuthenticationManagerFactory(
      CloudSdkModule module, Provider managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public final Object get() {
    // A provider value of any other type fails the cast with ClassCastException.
    AuthenticationManager manager =
        module.provideAuthenticationManager((ATPAuthenticationManagerImpl) managerProvider.get());
    // Throws NullPointerException when the module returns null.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
