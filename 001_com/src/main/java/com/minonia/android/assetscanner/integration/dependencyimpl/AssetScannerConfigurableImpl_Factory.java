/*
 * Builds AssetScannerConfigurableImpl from six providers: log, API config, sync state, data
 * storage, sync utilities and the media new folder handler. The constructor stores them, and get()
 * resolves each one and passes the results, so the built object holds concrete instances rather
 * than providers. No scope is recorded, so nothing here reuses an instance it has already built.
 */
package com.minonia.android.assetscanner.integration.dependencyimpl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.features.refinepaths.MediaNewFolderHandler;
import com.minonia.android.features.refinepaths.MediaNewFolderHandler_Factory;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AssetScannerConfigurableImpl_Factory implements Factory<AssetScannerConfigurableImpl> {
  public final Provider<Log> logProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<SyncState> syncStateProvider;

  public final Provider<DataStorage> dataStorageProvider;

  public final Provider<SyncUtils> syncUtilsProvider;

  public final Provider<MediaNewFolderHandler> mediaNewFolderHandlerProvider;

  /**
   * The parameters logger and syncState are stored in logProvider and syncStateProvider. The other
   * parameters share their field names.
   */
  public AssetScannerConfigurableImpl_Factory(Provider<Log> logger, 
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<SyncState> syncState, 
      Provider<DataStorage> dataStorageProvider, 
      Provider<SyncUtils> syncUtilsProvider, 
      Provider<MediaNewFolderHandler> mediaNewFolderHandlerProvider) {
    this.logProvider = logger;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.syncStateProvider = syncState;
    this.dataStorageProvider = dataStorageProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.mediaNewFolderHandlerProvider = mediaNewFolderHandlerProvider;
  }

  @Override
  public AssetScannerConfigurableImpl get() {
    // The arguments are fetched left to right, from the log to the folder handler. A provider that
    // throws stops the build before the later providers are asked.
    return new AssetScannerConfigurableImpl(logProvider.get(), apiConfigManagerProvider.get(), syncStateProvider.get(),
        dataStorageProvider.get(), syncUtilsProvider.get(), (MediaNewFolderHandler) mediaNewFolderHandlerProvider.get());
  }
}
