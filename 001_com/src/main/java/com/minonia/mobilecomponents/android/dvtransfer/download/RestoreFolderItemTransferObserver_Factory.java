/*
 * Dagger factory for RestoreFolderItemTransferObserver. Each get() call resolves all five
 * providers at that moment, in constructor order (log, data storage, download item holder, type
 * utils, thumbnail cache manager), and passes the results to a new observer. Whether the observers
 * share instances depends only on what each provider returns, because the factory keeps no state
 * between calls.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download;

import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestoreFolderItemTransferObserver_Factory implements Factory<RestoreFolderItemTransferObserver> {
  public final Provider<Log> logProvider;

  public final Provider<DataStorage> dataStorageProvider;

  public final Provider<DownloadDescriptionItemHolder> holderProvider;

  public final Provider<TypeRecognizationUtils> utilsProvider;

  /**
   * Declared as a raw Provider, unlike the other four, so its value is cast to
   * ThumbnailCacheManager in get().
   */
  public final Provider thumbnailCacheManagerProvider;

  public RestoreFolderItemTransferObserver_Factory(Provider<Log> logProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<DownloadDescriptionItemHolder> holderProvider,
      Provider<TypeRecognizationUtils> utilsProvider,
      Provider thumbnailCacheManagerProvider) {
    this.logProvider = logProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.holderProvider = holderProvider;
    this.utilsProvider = utilsProvider;
    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
  }

  @Override
  public final RestoreFolderItemTransferObserver get() {
    // The cast fails with a ClassCastException at this point if the thumbnail provider supplies
    // some other type.
    return new RestoreFolderItemTransferObserver(logProvider.get(), dataStorageProvider.get(), holderProvider.get(), utilsProvider.get(), (ThumbnailCacheManager) thumbnailCacheManagerProvider.get());
  }
}
