/*
 * Dagger factory that builds a NetworkImpl from a Wi-Fi status provider and a preference helper
 * provider.
 */
package com.bridato.syncdrive.android.model.util.sync.mm;

import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkImpl_Factory implements Factory {
  public final Provider<WifiStatusProvider> wifiStatusProviderProvider;
  public final Provider<SyncConfigurationPrefHelper> prefHelperProvider;

  public NetworkImpl_Factory(
      Provider<WifiStatusProvider> wifiStatusProviderProvider,
      Provider<SyncConfigurationPrefHelper> prefHelperProvider) {
    this.wifiStatusProviderProvider = wifiStatusProviderProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public Object get() {
    return new NetworkImpl(this.wifiStatusProviderProvider.get(), this.prefHelperProvider.get());
  }
}
