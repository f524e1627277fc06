/*
 * Supplies the SsoCallback binding by taking an SsoCallbackImpl from implProvider and letting
 * AuthModule.provideSsoCallback return it as the interface type; no instance is kept between
 * calls.
 */
package com.minonia.android.authentication.di;

import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoCallback;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.SsoCallbackImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AuthModule_ProvideSsoCallbackFactory implements Factory {
  public final AuthModule module;

  public final Provider implProvider;

  public AuthModule_ProvideSsoCallbackFactory(AuthModule module, Provider implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public final Object get() {
    // The cast guards the raw Provider: a mis-wired provider surfaces here as a
    // ClassCastException, and a null result fails the check below.
    SsoCallback instance = module.provideSsoCallback((SsoCallbackImpl) implProvider.get());
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
