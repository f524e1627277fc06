/*
 * A Dagger Factory that builds a new ThumbnailConfigurableImplFactory on each get() call, passing
 * its eight stored providers through without calling get() on any of them. The providers for
 * ApiConfigManager and UserAccount are held as Dagger DelegateFactory instances. Because they are
 * only handed on, their delegates need not be set until some code calls get() on them.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ThumbnailConfigurableImplFactory_Factory implements Factory {
  public final DelegateFactory apiConfigManagerProvider;

  public final Provider featureManagerProvider;

  public final Provider deviceVPropertiesProvider;

  public final Provider dataStorageProvider;

  public final Provider debugPropertiesProvider;

  public final Provider clientProvider;

  public final DelegateFactory userAccountProvider;

  public final Provider authenticationStorageProvider;

  /**
   * The two DelegateFactory arguments come first here. get() passes apiConfigManagerProvider first
   * and userAccountProvider seventh, which is ThumbnailConfigurableImplFactory's own parameter
   * order.
   */
  public ThumbnailConfigurableImplFactory_Factory(
      DelegateFactory apiConfigManagerProvider,
      DelegateFactory userAccountProvider,
      Provider featureManagerProvider,
      Provider deviceVPropertiesProvider,
      Provider dataStorageProvider,
      Provider debugPropertiesProvider,
      Provider clientProvider,
      Provider authenticationStorageProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.deviceVPropertiesProvider = deviceVPropertiesProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.debugPropertiesProvider = debugPropertiesProvider;
    this.clientProvider = clientProvider;
    this.userAccountProvider = userAccountProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
  }

  @Override
  public final Object get() {
    // A DelegateFactory is a Provider, so it fits the typed Provider parameters directly, with no
    // cast and no get() call.
    return new ThumbnailConfigurableImplFactory(
          apiConfigManagerProvider, featureManagerProvider, deviceVPropertiesProvider, dataStorageProvider, debugPropertiesProvider, clientProvider, userAccountProvider, authenticationStorageProvider);
  }
}
