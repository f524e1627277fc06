/*
 * Supplies an AtpApi: get() fetches a NetworkManager from managerProvider, hands it to
 * CloudNetworkModule.provideAtpApi$model_release, and returns the result only if it is non-null.
 */
package com.minonia.android.network.dagger;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.authentication.atpapi.api.AtpApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudNetworkModule_ProvideAtpApi$model_releaseFactory implements Factory {
  public final CloudNetworkModule module;

  public final Provider managerProvider;

  public CloudNetworkModule_ProvideAtpApi$model_releaseFactory(CloudNetworkModule module,
      Provider managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public final Object get() {
    NetworkManager manager = (NetworkManager) managerProvider.get();
    AtpApi api = module.provideAtpApi$model_release(manager);
    // Dagger's check throws NullPointerException when the module method returns null, so code
    // receiving this binding never gets a null AtpApi.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
