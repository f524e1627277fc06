/*
 * Dagger factory that builds TokenProviderImpl from four providers, resolving all of them on each
 * get() call.
 */
package com.minonia.android.authentication.atp;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.authentication.AppTokenStore;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class TokenProviderImpl_Factory implements Factory<TokenProviderImpl> {
  public final Provider<Log> logProvider;

  public final dagger.internal.Provider<AppTokenStore> appTokenStoreProvider;

  public final Provider<AuthenticationStorage> authenticationStorageProvider;

  public final Provider<AtpHelper> atpHelperProvider;

  /**
   * The app token store provider, typed as dagger.internal.Provider, comes first here. get(),
   * however, passes the log first, matching the TokenProviderImpl constructor rather than this
   * parameter list.
   */
  public TokenProviderImpl_Factory(dagger.internal.Provider<AppTokenStore> appTokenStoreProvider,
      Provider<Log> logProvider, Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<AtpHelper> atpHelperProvider) {
    this.logProvider = logProvider;
    this.appTokenStoreProvider = appTokenStoreProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.atpHelperProvider = atpHelperProvider;
  }

  @Override
  public TokenProviderImpl get() {
    // Each call creates a new TokenProviderImpl; the Singleton scope metadata is not applied
    // inside this method.
    return new TokenProviderImpl(logProvider.get(), appTokenStoreProvider.get(), authenticationStorageProvider.get(), atpHelperProvider.get());
  }
}
