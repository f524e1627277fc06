/*
 * Supplies the SNC config API by passing a NetworkManager from managerProvider to
 * CloudNetworkModule.provideSncConfigApi$model_release and returning its result.
 */
package com.minonia.android.network.dagger;

import com.minonia.android.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudNetworkModule_ProvideSncConfigApi$model_releaseFactory implements Factory {
  public final CloudNetworkModule module;

  public final Provider managerProvider;

  public CloudNetworkModule_ProvideSncConfigApi$model_releaseFactory(CloudNetworkModule module,
      Provider managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public final Object get() {
    NetworkManager manager = (NetworkManager) managerProvider.get();
    // Returns the module's result directly, with no not-null check in between, so a null from the
    // module reaches the caller unchanged.
    return module.provideSncConfigApi$model_release(manager);
  }
}
