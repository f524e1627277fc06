/*
 * Dagger factory for ResponseConverterUtil, holding providers for its network manager and client
 * sync configurable. get() asks each provider for a value and passes them to the constructor, so
 * it keeps no instance of its own. The Singleton scope metadata marks the binding as
 * single-instance for Dagger, which handles that outside this class.
 */
package com.minonia.mobilecomponents.android.clientsync.util;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ResponseConverterUtil_Factory implements Factory<ResponseConverterUtil> {
  public final Provider<NetworkManager> networkManagerProvider;

  public final Provider<ClientSyncConfigurable> clientSyncConfigurableProvider;

  public ResponseConverterUtil_Factory(Provider<NetworkManager> networkManagerProvider,
      Provider<ClientSyncConfigurable> clientSyncConfigurableProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.clientSyncConfigurableProvider = clientSyncConfigurableProvider;
  }

  @Override
  public final ResponseConverterUtil get() {
    // The provider values are passed in the constructor's parameter order: network manager first,
    // configurable second.
    return new ResponseConverterUtil(networkManagerProvider.get(), clientSyncConfigurableProvider.get());
  }
}
