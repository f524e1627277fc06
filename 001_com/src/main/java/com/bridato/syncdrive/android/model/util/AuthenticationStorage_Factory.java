/*
 * Dagger factory that constructs an AuthenticationStorage from the preference manager and log
 * providers. Each get() runs the full constructor again, so each call repeats the token migration
 * check and the decryption of both stored tokens.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AuthenticationStorage_Factory implements Factory<AuthenticationStorage> {
  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<Log> logProvider;

  public AuthenticationStorage_Factory(Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Log> logProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public final AuthenticationStorage get() {
    // The preference manager is fetched first, matching the constructor's parameter order.
    return new AuthenticationStorage(preferenceManagerProvider.get(), logProvider.get());
  }
}
