/*
 * Creates a new NetworkRequestHelper on every get(), resolving the client, API config manager and
 * user account providers at that moment.
 */
package com.minonia.android.network.buildservices;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Uses the raw Factory type, so get() returns Object and callers must cast it.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkRequestHelper_Factory implements Factory {
  // Left untyped, so nothing here checks what it provides.
  public final Provider dependencyProvider;

  public final Provider<Client> clientProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<UserAccount> userAccountProvider;

  // Parameters come in a different order from the helper's constructor arguments: config manager,
  // user account, dependency, client here, versus dependency, client, config manager, user account
  // in get().
  public NetworkRequestHelper_Factory(
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<UserAccount> userAccountProvider,
      Provider dependencyProvider,
      Provider<Client> clientProvider) {
    this.dependencyProvider = dependencyProvider;
    this.clientProvider = clientProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.userAccountProvider = userAccountProvider;
  }

  @Override
  public final Object get() {
    // dependencyProvider is passed through unresolved, while the other three are resolved now. A
    // Provider must have its delegate set before get() is called.
    return new NetworkRequestHelper(dependencyProvider, clientProvider.get(), apiConfigManagerProvider.get(), userAccountProvider.get());
  }
}
