/*
 * Supplies a @Named SearchManager backed by SearchManagerSyncImpl. get() draws the implementation
 * from a typed provider, hands it to the module, and returns the non-null result. The empty scope
 * metadata leaves the binding unscoped.
 */
package com.minonia.android.cloud.sdk.di;

import javax.inject.Provider;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchManagerSyncImpl;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchManagerSyncImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@ScopeMetadata
public final class CloudSdkModule_ProvideSyncSearchManagerFactory implements Factory {
  public final CloudSdkModule module;

  /**
   * This is a generic provider, so its value is already a SearchManagerSyncImpl when it reaches
   * the module.
   */
  public final Provider<SearchManagerSyncImpl> searchManagerSyncImplProvider;

  public CloudSdkModule_ProvideSyncSearchManagerFactory(CloudSdkModule module,
      Provider<SearchManagerSyncImpl> searchManagerSyncImplProvider) {
    this.module = module;
    this.searchManagerSyncImplProvider = searchManagerSyncImplProvider;
  }

  @Override
  public final Object get() {
    SearchManager searchManager = module.provideSyncSearchManager(
        (SearchManagerSyncImpl) searchManagerSyncImplProvider.get());
    // A null from the module fails fast here with NullPointerException instead of reaching an
    // injection site.
    Preconditions.checkNotNullFromProvides(searchManager);
    return searchManager;
  }
}
