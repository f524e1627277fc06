/*
 * Builds an AtpManager from a single AtpAuthManager dependency, resolving it through the stored
 * provider each time an instance is requested.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi;

import com.minonia.mobilecomponents.android.authentication.atpapi.managers.AtpAuthManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AtpManager_Factory implements Factory<AtpManager> {
  public final Provider<AtpAuthManager> authManagerProvider;

  public AtpManager_Factory(Provider<AtpAuthManager> authManagerProvider) {
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public AtpManager get() {
    // Creates a fresh AtpManager on every call; the singleton scope recorded above is only
    // metadata and is not enforced inside this method.
    return new AtpManager(authManagerProvider.get());
  }
}
