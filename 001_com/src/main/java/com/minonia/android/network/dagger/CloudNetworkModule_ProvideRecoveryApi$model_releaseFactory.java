/*
 * Supplies a RecoveryApi: get() obtains a NetworkManager, gives it to
 * CloudNetworkModule.provideRecoveryApi$model_release, and returns what that method builds after
 * Dagger confirms it is non-null.
 */
package com.minonia.android.network.dagger;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.clientsync.recovery.RecoveryApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped, so every get() re-runs the module method with whatever manager the provider returns.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudNetworkModule_ProvideRecoveryApi$model_releaseFactory implements Factory {
  public final CloudNetworkModule module;

  public final Provider managerProvider;

  public CloudNetworkModule_ProvideRecoveryApi$model_releaseFactory(CloudNetworkModule module,
      Provider managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public final Object get() {
    NetworkManager manager = (NetworkManager) managerProvider.get();
    RecoveryApi api = module.provideRecoveryApi$model_release(manager);
    // A null result raises NullPointerException here.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
