/*
 * Dagger factory that obtains the DvNonIdempotentApi from DvApiModule, passing in the
 * NetworkManager resolved at each get. It declares no scope, so every get calls the module method
 * anew and may return a different api object. The static provide method is the only path into the
 * module and rejects a null result.
 */
package com.minonia.mobilecomponents.android.dvapi.di;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvNonIdempotentApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DvApiModule_ProvideDvNonIdempotentApi$dvapi_releaseFactory implements Factory<DvNonIdempotentApi> {
  private final DvApiModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public DvApiModule_ProvideDvNonIdempotentApi$dvapi_releaseFactory(DvApiModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public DvNonIdempotentApi get() {
    // The NetworkManager is fetched freshly on each call rather than held by the factory.
    return provideDvNonIdempotentApi$dvapi_release(module, networkManagerProvider.get());
  }

  public static DvApiModule_ProvideDvNonIdempotentApi$dvapi_releaseFactory create(
      DvApiModule module, Provider<NetworkManager> networkManagerProvider) {
    return new DvApiModule_ProvideDvNonIdempotentApi$dvapi_releaseFactory(module, networkManagerProvider);
  }

  /**
   * Lets callers that already hold a NetworkManager obtain the api without a factory.
   */
  public static DvNonIdempotentApi provideDvNonIdempotentApi$dvapi_release(DvApiModule instance,
      NetworkManager networkManager) {
    DvNonIdempotentApi api = instance.provideDvNonIdempotentApi$dvapi_release(networkManager);
    // Throws on null, so a missing api is caught here rather than at first use.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
