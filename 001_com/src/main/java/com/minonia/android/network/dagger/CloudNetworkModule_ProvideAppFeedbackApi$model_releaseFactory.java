/*
 * Supplies an AppFeedbackApi to the Dagger graph. Each get() call takes a NetworkManager from its
 * provider, passes it to the module's provider method and returns the result as an untyped Object.
 */
package com.minonia.android.network.dagger;

import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi;
import com.minonia.android.network.NetworkManager;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudNetworkModule_ProvideAppFeedbackApi$model_releaseFactory implements Provider {
  public final CloudNetworkModule module;

  public final Provider<NetworkManager> networkManagerProvider;

  public CloudNetworkModule_ProvideAppFeedbackApi$model_releaseFactory(CloudNetworkModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public Object get() {
    AppFeedbackApi api = module.provideAppFeedbackApi$model_release(networkManagerProvider.get());
    // A null from the module throws NullPointerException here, so it is never injected into a
    // binding that cannot be null.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
