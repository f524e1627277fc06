/*
 * Supplies the AtpCallback binding: get() pulls an AtpCallbackImpl from the raw implProvider,
 * passes it to AuthModule.provideAtpCallback and returns the non-null result, keeping nothing
 * between calls.
 */
package com.minonia.android.authentication.di;

import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpCallback;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpCallbackImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AuthModule_ProvideAtpCallbackFactory implements Factory {
  public final AuthModule module;

  public final Provider implProvider;

  public AuthModule_ProvideAtpCallbackFactory(AuthModule module, Provider implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public final Object get() {
    // implProvider is an untyped Provider, so a provider wired with another type still compiles
    // and only fails here with a ClassCastException.
    AtpCallback instance = module.provideAtpCallback((AtpCallbackImpl) implProvider.get());
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
