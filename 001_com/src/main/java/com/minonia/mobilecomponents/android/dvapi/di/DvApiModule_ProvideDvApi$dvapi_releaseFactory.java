/*
 * Dagger factory that obtains the DvApi from the DvApiModule provider method, feeding it the
 * NetworkManager resolved at each get. No scope is declared, so every get calls the module method
 * again. The static provide method is the single place that invokes the module and rejects a null
 * result.
 */
package com.minonia.mobilecomponents.android.dvapi.di;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DvApiModule_ProvideDvApi$dvapi_releaseFactory implements Factory<DvApi> {
  private final DvApiModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public DvApiModule_ProvideDvApi$dvapi_releaseFactory(DvApiModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public DvApi get() {
    // The NetworkManager is fetched before the module call, on every invocation.
    return provideDvApi$dvapi_release(module, networkManagerProvider.get());
  }

  public static DvApiModule_ProvideDvApi$dvapi_releaseFactory create(DvApiModule module,
      Provider<NetworkManager> networkManagerProvider) {
    return new DvApiModule_ProvideDvApi$dvapi_releaseFactory(module, networkManagerProvider);
  }

  /**
   * Usable without a factory instance when the NetworkManager is already resolved.
   */
  public static DvApi provideDvApi$dvapi_release(DvApiModule instance,
      NetworkManager networkManager) {
    DvApi api = instance.provideDvApi$dvapi_release(networkManager);
    // Throws if the module returned null, so a null DvApi is never handed to an injection site.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
