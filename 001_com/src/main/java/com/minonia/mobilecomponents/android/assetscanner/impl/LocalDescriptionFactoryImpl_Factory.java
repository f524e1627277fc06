package com.minonia.mobilecomponents.android.assetscanner.impl;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper;
import com.minonia.mobilecomponents.android.assetscanner.util.AssetFolderItemBuilder;
import com.minonia.mobilecomponents.android.assetscanner.util.FilePathHashtableHandler;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds a new LocalDescriptionFactoryImpl on every get(); the component caches it for the
 * Singleton scope.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocalDescriptionFactoryImpl_Factory implements Factory<LocalDescriptionFactoryImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<FilePathHashtableHandler> filePathHashtableHandlerProvider;

  public final Provider<LocalDescriptionHelper> localDescriptionHelperProvider;

  public final Provider<Log> logProvider;

  public final Provider<Storage> storageProvider;

  public final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  public final Provider<AssetFolderItemBuilder> assetFolderItemBuilderProvider;

  public LocalDescriptionFactoryImpl_Factory(Provider<Context> contextProvider,
      Provider<FilePathHashtableHandler> filePathHashtableHandlerProvider,
      Provider<LocalDescriptionHelper> localDescriptionHelperProvider, Provider<Log> logProvider,
      Provider<Storage> storageProvider, Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<AssetFolderItemBuilder> assetFolderItemBuilderProvider) {
    this.contextProvider = contextProvider;
    this.filePathHashtableHandlerProvider = filePathHashtableHandlerProvider;
    this.localDescriptionHelperProvider = localDescriptionHelperProvider;
    this.logProvider = logProvider;
    this.storageProvider = storageProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.assetFolderItemBuilderProvider = assetFolderItemBuilderProvider;
  }

  @Override
  public LocalDescriptionFactoryImpl get() {
    return new LocalDescriptionFactoryImpl(contextProvider.get(), filePathHashtableHandlerProvider.get(),
        localDescriptionHelperProvider.get(), logProvider.get(), storageProvider.get(), mediaStoreHelperProvider.get(),
        assetFolderItemBuilderProvider.get());
  }
}
