/*
 * Supplies NabRestApi to Dagger. Each get() call obtains a NetworkManager from its provider and
 * passes it to the module method, whose result is returned.
 */
package com.minonia.android.network.dagger;

import com.minonia.android.network.NetworkManager;
import com.minonia.nab.vox.retrofit.NabRestApi;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkNetworkModule_ProvideNabRestApi$cloud_sdk_releaseFactory implements Provider {
  public final CloudSdkNetworkModule module;

  public final Provider<NetworkManager> networkManagerProvider;

  public CloudSdkNetworkModule_ProvideNabRestApi$cloud_sdk_releaseFactory(
      CloudSdkNetworkModule module, Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public Object get() {
    NabRestApi api = module.provideNabRestApi$cloud_sdk_release(networkManagerProvider.get());
    // The module method is declared non-nullable, so a null return fails here with
    // NullPointerException and the fixed message.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
