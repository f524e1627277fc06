/*
 * Builds the DvApi binding for Dagger. Each get() call fetches the NetworkManager from its
 * provider, hands it to the module method and returns the API.
 */
package com.minonia.android.network.dagger;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudNetworkModule_ProvideDvApi$model_releaseFactory implements Provider {
  public final CloudNetworkModule module;

  public final Provider<NetworkManager> networkManagerProvider;

  public CloudNetworkModule_ProvideDvApi$model_releaseFactory(CloudNetworkModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public Object get() {
    DvApi api = module.provideDvApi$model_release(networkManagerProvider.get());
    // The module method must not return null; if it does, this call fails with a
    // NullPointerException carrying the message.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
