/*
 * Dagger factory that builds a LocalFileBrowserImplFactory on each get(). It hands over the seven
 * providers themselves rather than values taken from them, so no dependency is resolved when get()
 * runs. The providers are stored unchanged and passed in constructor order. LocalFileBrowserImpl's
 * own constructor also needs a CancelHandler and a useExcludePath flag, which none of these
 * providers supply.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import android.content.ContentResolver;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.configuration.Storage;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalFileBrowserImplFactory_Factory implements Factory {
  public final Provider<Log> logProvider;
  public final Provider<ContentResolver> contentResolverProvider;
  public final Provider<ApiConfigManager> apiConfigManagerProvider;
  public final Provider<TypeRecognized> typeRecognizedProvider;
  public final Provider<Storage> storageProvider;
  public final Provider<DataStorage> dataStorageProvider;
  public final Provider<ExcludePathsHelper> excludePathsHelperProvider;

  public LocalFileBrowserImplFactory_Factory(Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<TypeRecognized> typeRecognizedProvider,
      Provider<Storage> storageProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<ExcludePathsHelper> excludePathsHelperProvider) {
    this.logProvider = logProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.typeRecognizedProvider = typeRecognizedProvider;
    this.storageProvider = storageProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.excludePathsHelperProvider = excludePathsHelperProvider;
  }

  @Override
  public Object get() {
    // Passing Provider objects lets the built factory call get() on them whenever it creates a
    // browser. The raw Factory type makes the result an Object, so callers cast it.
    return new LocalFileBrowserImplFactory(
        logProvider, 
        contentResolverProvider, 
        apiConfigManagerProvider, 
        typeRecognizedProvider, 
        storageProvider, 
        dataStorageProvider, 
        excludePathsHelperProvider);
  }
}
