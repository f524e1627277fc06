/*
 * Supplies the singleton-scoped AuthenticationHelper binding. It passes the
 * AuthenticationHelperImpl from helperProvider to the module's provideAuthenticationHelper method
 * and returns the result only if it is non-null.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.auth.AuthenticationHelper;
import com.bridato.syncdrive.android.model.auth.AuthenticationHelperImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** A {@link Factory} for generating {@link AuthenticationHelper}. */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudSdkModule_ProvideAuthenticationHelperFactory implements Factory {
  public final CloudSdkModule module;

  // Declared with Dagger's own dagger.internal.Provider type rather than javax.inject.Provider,
  // and its value must be an AuthenticationHelperImpl for the cast in get() to succeed.
  public final Provider helperProvider;

  public CloudSdkModule_ProvideAuthenticationHelperFactory(
      CloudSdkModule module, Provider helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public final Object get() {
    AuthenticationHelper helper =
        module.provideAuthenticationHelper((AuthenticationHelperImpl) helperProvider.get());
    // A null result raises NullPointerException.
    Preconditions.checkNotNullFromProvides(helper);
    return helper;
  }
}
