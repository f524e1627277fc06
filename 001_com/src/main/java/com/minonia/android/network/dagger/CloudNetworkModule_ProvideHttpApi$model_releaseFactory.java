/*
 * Gives Dagger its HttpApi. Each get() call asks the NetworkManager provider for an instance,
 * passes it to the module's provider method and returns the result.
 */
package com.minonia.android.network.dagger;

import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi;
import com.minonia.android.network.NetworkManager;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudNetworkModule_ProvideHttpApi$model_releaseFactory implements Provider {
  public final CloudNetworkModule module;

  public final Provider<NetworkManager> networkManagerProvider;

  public CloudNetworkModule_ProvideHttpApi$model_releaseFactory(CloudNetworkModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public Object get() {
    HttpApi api = module.provideHttpApi$model_release(networkManagerProvider.get());
    // A null return from the module fails fast here with NullPointerException instead of reaching
    // a non-nullable injection point.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
