/*
 * Creates AtpCallbackImpl instances, each wrapping the AuthSdkCallbackWrapper that the stored
 * provider returns.
 */
package com.minonia.mobilecomponents.android.authentication.wrapperclasses;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AtpCallbackImpl_Factory implements Factory<AtpCallbackImpl> {
  /**
   * Typed as dagger.internal.Provider rather than javax.inject.Provider, unlike the other
   * factories here, so callers must supply Dagger's own provider type.
   */
  public final Provider<AuthSdkCallbackWrapper> callbackWrapperProvider;

  public AtpCallbackImpl_Factory(Provider<AuthSdkCallbackWrapper> callbackWrapperProvider) {
    this.callbackWrapperProvider = callbackWrapperProvider;
  }

  @Override
  public AtpCallbackImpl get() {
    return new AtpCallbackImpl(callbackWrapperProvider.get());
  }
}
