/*
 * Supplies AuthSdkCallbackWrapper instances built from one Log taken from the stored provider.
 */
package com.minonia.mobilecomponents.android.authentication.wrapperclasses;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AuthSdkCallbackWrapper_Factory implements Factory<AuthSdkCallbackWrapper> {
  /**
   * Read on every get() call, so a provider that returns different Log objects gives each wrapper
   * its own.
   */
  public final Provider<Log> logProvider;

  public AuthSdkCallbackWrapper_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public AuthSdkCallbackWrapper get() {
    return new AuthSdkCallbackWrapper(logProvider.get());
  }
}
