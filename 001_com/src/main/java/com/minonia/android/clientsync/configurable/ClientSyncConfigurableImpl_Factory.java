/*
 * Assembles a ClientSyncConfigurableImpl from seven injected collaborators. The constructor stores
 * one provider per dependency. Each get() call then resolves every provider in turn, casts each
 * raw result to its expected type and passes them all to the constructor, so a new instance
 * results from every call.
 */
package com.minonia.android.clientsync.configurable;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClientSyncConfigurableImpl_Factory implements Factory {
  /**
   * A Provider lets the graph hand this factory a provider before its target is set, which
   * Dagger uses to close dependency cycles. get() must not run until the delegate is assigned.
   */
  public final Provider authenticationManagerProvider;

  public final Provider apiConfigManagerProvider;

  public final Provider clientProvider;

  public final Provider userAccountProvider;

  public final Provider requestHeaderBuilderProvider;

  public final Provider authenticationStorageProvider;

  public final Provider featureManagerProvider;

  /**
   * Parameter order differs from field order: the user-account provider comes third and the client
   * provider fourth. Because every parameter is a raw Provider, the compiler cannot catch a swap,
   * and it would only show up when get() casts the results.
   */
  public ClientSyncConfigurableImpl_Factory(
      Provider authenticationManagerProvider,
      Provider apiConfigManagerProvider,
      Provider userAccountProvider, Provider clientProvider,
      Provider requestHeaderBuilderProvider,
      Provider authenticationStorageProvider,
      Provider featureManagerProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.clientProvider = clientProvider;
    this.userAccountProvider = userAccountProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public final Object get() {
    // Providers are resolved in this fixed order, so one that throws stops construction before
    // later providers are asked. Each cast throws ClassCastException if a provider yields an
    // object of another type.
    AuthenticationManager authenticationManager = (AuthenticationManager) authenticationManagerProvider.get();
    ApiConfigManager apiConfigManager = (ApiConfigManager) apiConfigManagerProvider.get();
    Client client = (Client) clientProvider.get();
    UserAccount userAccount = (UserAccount) userAccountProvider.get();
    RequestHeaderBuilder requestHeaderBuilder = (RequestHeaderBuilder) requestHeaderBuilderProvider.get();
    AuthenticationStorage authenticationStorage = (AuthenticationStorage) authenticationStorageProvider.get();
    FeatureManager featureManager = (FeatureManager) featureManagerProvider.get();
    // The constructor takes client before userAccount, which follows the field order rather than
    // this factory's own constructor order.
    return new ClientSyncConfigurableImpl(authenticationManager, apiConfigManager, client, userAccount, requestHeaderBuilder, authenticationStorage, featureManager);
  }
}
