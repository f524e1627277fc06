/*
 * Supplies the singleton-scoped AuthFallback binding from an AuthFallbackImpl. get() pulls the
 * implementation from a typed provider, passes it to the module's
 * provideAuthFallback$cloud_sdk_release method, and returns the module's result once it is known
 * to be non-null.
 */
package com.minonia.android.cloud.sdk.di;

import javax.inject.Provider;

import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.nab.AuthFallbackImpl;
import com.bridato.syncdrive.android.model.nab.AuthFallbackImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** A {@link Factory} for generating {@link AuthFallback}. */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudSdkModule_ProvideAuthFallback$cloud_sdk_releaseFactory implements Factory {
  public final CloudSdkModule module;

  // Typed as Provider<AuthFallbackImpl>, so the cast in get() restates the declared element type
  // rather than narrowing an unknown value.
  public final Provider<AuthFallbackImpl> authFallbackImplProvider;

  public CloudSdkModule_ProvideAuthFallback$cloud_sdk_releaseFactory(
      CloudSdkModule module, Provider<AuthFallbackImpl> authFallbackImplProvider) {
    this.module = module;
    this.authFallbackImplProvider = authFallbackImplProvider;
  }

  @Override
  public final Object get() {
    // Each call reads the provider and calls the module again, and this factory keeps no instance
    // of its own.
    AuthFallback fallback =
        module.provideAuthFallback$cloud_sdk_release(
            (AuthFallbackImpl) authFallbackImplProvider.get());
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(fallback);
    return fallback;
  }
}
