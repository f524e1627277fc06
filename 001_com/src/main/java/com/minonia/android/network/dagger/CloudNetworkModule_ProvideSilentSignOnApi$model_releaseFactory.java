/*
 * Supplies a SilentSignOnApi: get() fetches a NetworkManager, passes it to
 * provideSilentSignOnApi$model_release on the module, and returns the result after a not-null
 * check.
 */
package com.minonia.android.network.dagger;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.authentication.ssoapi.api.SilentSignOnApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded for this binding, but get() itself caches nothing and calls the
 * module on every invocation.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudNetworkModule_ProvideSilentSignOnApi$model_releaseFactory implements Factory {
  public final CloudNetworkModule module;

  public final Provider managerProvider;

  public CloudNetworkModule_ProvideSilentSignOnApi$model_releaseFactory(CloudNetworkModule module,
      Provider managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public final Object get() {
    NetworkManager manager = (NetworkManager) managerProvider.get();
    SilentSignOnApi api = module.provideSilentSignOnApi$model_release(manager);
    // Throws NullPointerException when the module yields null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
