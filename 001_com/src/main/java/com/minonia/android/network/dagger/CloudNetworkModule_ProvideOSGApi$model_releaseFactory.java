/*
 * Supplies an OsgApi by passing a NetworkManager from managerProvider to
 * provideOSGApi$model_release and returning the result only when it is non-null.
 */
package com.minonia.android.network.dagger;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.messageminder.osgapi.OsgApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded here, unlike the Singleton-scoped factories beside it, so each get() asks
 * the module again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudNetworkModule_ProvideOSGApi$model_releaseFactory implements Factory {
  public final CloudNetworkModule module;

  public final Provider managerProvider;

  public CloudNetworkModule_ProvideOSGApi$model_releaseFactory(CloudNetworkModule module,
      Provider managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public final Object get() {
    NetworkManager manager = (NetworkManager) managerProvider.get();
    OsgApi api = module.provideOSGApi$model_release(manager);
    // NullPointerException here if the module returns null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
