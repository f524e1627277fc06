/*
 * Builds NabVoxSyncManager instances for Dagger from one provider per constructor argument. Each
 * get() resolves every provider and constructs a new manager. The REST API provider is the
 * exception: it is handed over unresolved, so the manager calls get() on it each time
 * createApiManagement runs.
 */
package com.minonia.nab.vox.service;

import android.content.Context;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.dagger.CloudSdkNabVoxModule_ProvideNabRestApi$cloud_sdk_releaseFactory;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.support.v4.content.ContextCompat;
import com.minonia.nab.sync.NabASyncHelper;
import com.minonia.nab.sync.NabSyncApiLibraryModule_ProvideNabASyncHelperFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class NabVoxSyncManager_Factory implements Factory<NabVoxSyncManager> {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public final Provider<ContextCompat> contextCompatProvider;

  public final Provider<IAuthenticationProxy> authenticationProxyProvider;

  public final Provider<IConfigurationProxy> configurationProxyProvider;

  public final Provider<NabASyncHelper> syncHelperProvider;

  /**
   * Raw Provider, passed as is to the manager's Provider<NabRestApi> parameter instead of being
   * resolved here.
   */
  public final Provider restApiProvider;

  public final Provider<LooperUtils> looperUtilsProvider;

  public final Provider<NetworkManager> networkManagerProvider;

  public NabVoxSyncManager_Factory(
      Provider<Context> contextProvider,
      Provider<Log> logProvider,
      Provider<ContextCompat> contextCompatProvider,
      Provider<IAuthenticationProxy> authenticationProxyProvider,
      Provider<IConfigurationProxy> configurationProxyProvider,
      Provider<NabASyncHelper> syncHelperProvider,
      Provider restApiProvider,
      Provider<LooperUtils> looperUtilsProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.contextCompatProvider = contextCompatProvider;
    this.authenticationProxyProvider = authenticationProxyProvider;
    this.configurationProxyProvider = configurationProxyProvider;
    this.syncHelperProvider = syncHelperProvider;
    this.restApiProvider = restApiProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public NabVoxSyncManager get() {
    return new NabVoxSyncManager(
        contextProvider.get(),
        logProvider.get(),
        contextCompatProvider.get(),
        authenticationProxyProvider.get(),
        configurationProxyProvider.get(),
        syncHelperProvider.get(),
        restApiProvider,
        looperUtilsProvider.get(),
        networkManagerProvider.get());
  }
}
