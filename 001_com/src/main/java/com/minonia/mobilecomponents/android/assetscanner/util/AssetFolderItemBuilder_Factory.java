/*
 * Dagger factory for AssetFolderItemBuilder: it keeps four providers given at construction and, on
 * each get(), asks each one for a value and passes them to the builder's constructor in log, file
 * factory, storage, media store helper order.
 */
package com.minonia.mobilecomponents.android.assetscanner.util;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mockable.java.io.FileFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AssetFolderItemBuilder_Factory implements Factory<AssetFolderItemBuilder> {
  /**
   * Providers are stored unresolved; nothing is fetched from them until get() runs.
   */
  public final Provider<Log> logProvider;

  public final Provider<FileFactory> fileFactoryProvider;

  public final Provider<Storage> storageProvider;

  public final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  public AssetFolderItemBuilder_Factory(
      Provider<Log> logProvider, Provider<FileFactory> fileFactoryProvider,
      Provider<Storage> storageProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider) {
    this.logProvider = logProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.storageProvider = storageProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
  }

  @Override
  public final AssetFolderItemBuilder get() {
    // Builds a new instance per call; whether the dependencies are shared depends on the providers
    // supplied.
    return new AssetFolderItemBuilder(logProvider.get(), fileFactoryProvider.get(), storageProvider.get(), mediaStoreHelperProvider.get());
  }
}
