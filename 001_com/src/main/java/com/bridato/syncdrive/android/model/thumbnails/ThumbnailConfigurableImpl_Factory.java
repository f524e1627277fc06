/*
 * Dagger provider for ThumbnailConfigurableImpl: it stores eight providers at construction and
 * builds a fresh instance on each get(), with no caching between calls.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class ThumbnailConfigurableImpl_Factory implements Provider<ThumbnailConfigurableImpl> {
  /**
   * Each field keeps its provider unresolved, so constructing this factory triggers no injection;
   * values are fetched only inside get().
   */
  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<FeatureManager> featureManagerProvider;

  public final Provider<DeviceProperties> devicePropertiesProvider;

  public final Provider<DataStorage> dataStorageProvider;

  public final Provider<DebugProperties> debugPropertiesProvider;

  public final Provider<Client> clientProvider;

  public final Provider<UserAccount> userAccountProvider;

  public final Provider<AuthenticationStorage> authenticationStorageProvider;

  /**
   * The providers are only stored here; none of them is called.
   */
  public ThumbnailConfigurableImpl_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<DeviceProperties> devicePropertiesProvider,
      Provider<DataStorage> dataStorageProvider, Provider<DebugProperties> debugPropertiesProvider,
      Provider<Client> clientProvider, Provider<UserAccount> userAccountProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.devicePropertiesProvider = devicePropertiesProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.debugPropertiesProvider = debugPropertiesProvider;
    this.clientProvider = clientProvider;
    this.userAccountProvider = userAccountProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
  }

  @Override
  public ThumbnailConfigurableImpl get() {
    // Seven providers are resolved on every call, in the order of the constructor's parameters,
    // which these arguments must keep matching. The feature manager is passed as the provider
    // itself through a raw Provider cast, so ThumbnailConfigurableImpl receives it unresolved.
    return new ThumbnailConfigurableImpl(apiConfigManagerProvider.get(), (Provider) featureManagerProvider, devicePropertiesProvider.get(), dataStorageProvider.get(), debugPropertiesProvider.get(), clientProvider.get(), userAccountProvider.get(), authenticationStorageProvider.get());
  }
}
