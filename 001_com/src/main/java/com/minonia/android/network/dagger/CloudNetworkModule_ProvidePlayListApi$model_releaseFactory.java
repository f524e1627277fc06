/*
 * Provides PlayListApi for the Dagger graph. On each get() call it obtains a NetworkManager from
 * its provider, lets the module build the API from it and returns that API as an Object.
 */
package com.minonia.android.network.dagger;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudNetworkModule_ProvidePlayListApi$model_releaseFactory implements Provider {
  public final CloudNetworkModule module;

  public final Provider<NetworkManager> networkManagerProvider;

  public CloudNetworkModule_ProvidePlayListApi$model_releaseFactory(CloudNetworkModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public Object get() {
    PlayListApi api = module.providePlayListApi$model_release(networkManagerProvider.get());
    // This check turns a null from the module into an immediate NullPointerException with the
    // given message.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
