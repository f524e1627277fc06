/*
 * Creates the AuthenticationSdk object by wrapping one AuthenticationManager, whose own factory in
 * turn needs the ATP and SSO managers.
 */
package com.minonia.mobilecomponents.android.authentication.wrapperclasses;

import com.minonia.mobilecomponents.android.authentication.managers.AuthenticationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AuthenticationSdk_Factory implements Factory<AuthenticationSdk> {
  public final Provider<AuthenticationManager> managerProvider;

  public AuthenticationSdk_Factory(Provider<AuthenticationManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public AuthenticationSdk get() {
    // Builds a new AuthenticationSdk on every call; the manager is shared only if the provider
    // returns the same one each time.
    return new AuthenticationSdk(managerProvider.get());
  }
}
