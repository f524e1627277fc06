/*
 * Dagger factory for AuthenticationStatus. It holds providers for a log, the authentication
 * storage and the preference manager, and each get() pulls one value from each and builds a new
 * status object.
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
public final class AuthenticationStatus_Factory implements Factory<AuthenticationStatus> {
  public final Provider<Log> logProvider;

  /**
   * Resolved on each get() call, after the log provider and before the preference manager
   * provider, matching the constructor's argument order.
   */
  public final Provider<AuthenticationStorage> authenticationStorageProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public AuthenticationStatus_Factory(Provider<Log> logProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.logProvider = logProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public final AuthenticationStatus get() {
    return new AuthenticationStatus(logProvider.get(), authenticationStorageProvider.get(), preferenceManagerProvider.get());
  }
}
