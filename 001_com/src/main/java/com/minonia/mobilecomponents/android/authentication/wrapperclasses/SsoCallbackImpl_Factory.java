/*
 * Builds SsoCallbackImpl instances from an AuthSdkCallbackWrapper and an AtpConfigurationWrapper,
 * so the SSO callback reaches the same wrapper types that AuthenticationManager receives.
 */
package com.minonia.mobilecomponents.android.authentication.wrapperclasses;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SsoCallbackImpl_Factory implements Factory<SsoCallbackImpl> {
  public final Provider<AuthSdkCallbackWrapper> callbackWrapperProvider;

  public final Provider<AtpConfigurationWrapper> configurationWrapperProvider;

  public SsoCallbackImpl_Factory(Provider<AuthSdkCallbackWrapper> callbackWrapperProvider,
      Provider<AtpConfigurationWrapper> configurationWrapperProvider) {
    this.callbackWrapperProvider = callbackWrapperProvider;
    this.configurationWrapperProvider = configurationWrapperProvider;
  }

  @Override
  public SsoCallbackImpl get() {
    // The callback wrapper is resolved before the configuration wrapper; both are requested anew
    // from their providers on each call, and a null provider fails here with a
    // NullPointerException.
    return new SsoCallbackImpl(callbackWrapperProvider.get(), configurationWrapperProvider.get());
  }
}
