/*
 * Produces SsoManager instances around one AccountManager obtained from the stored provider.
 */
package com.minonia.mobilecomponents.android.authentication.ssoapi;

import com.minonia.mobilecomponents.android.authentication.ssoapi.manager.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SsoManager_Factory implements Factory<SsoManager> {
  public final Provider<AccountManager> accountManagerProvider;

  public SsoManager_Factory(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public SsoManager get() {
    // Each call asks the provider again and builds a new SsoManager; whether the AccountManager is
    // shared depends on that provider, not on this method.
    return new SsoManager(accountManagerProvider.get());
  }
}
