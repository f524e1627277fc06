/*
 * Dagger factory that builds LocalDocumentsBrowserImpl from thirteen injected providers. The
 * constructor stores one Provider for each constructor parameter of the target class, and get asks
 * every provider for a value and passes them in the target constructor's parameter order. The
 * factory itself keeps no instance, so any reuse of a single browser depends on how the component
 * scopes it.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.ContentResolver;
import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.helper.MediaStoreHelper;
import com.minonia.mobilecomponents.android.storage.Storage;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class LocalDocumentsBrowserImpl_Factory implements Provider<LocalDocumentsBrowserImpl> {
  /**
   * Each field supplies one constructor argument of LocalDocumentsBrowserImpl; values are pulled
   * only when get runs, not at construction.
   */
  public final Provider<ContentResolver> contentResolverProvider;

  public final Provider<ExcludePathsHelper> excludePathsHelperProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<SyncUtils> syncUtilsProvider;

  public final Provider<Log> logProvider;

  public final Provider<Storage> storageProvider;

  public final Provider<DataStorage> dataStorageProvider;

  public final Provider<PermissionManager> permissionManagerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public final Provider<LocalFileDaoWrapper> localFileDaoWrapperProvider;

  public final Provider<SncConfigProvider> sncConfigProviderProvider;

  public final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  /**
   * Only stores the providers; no provider is asked for a value here, so dependencies are resolved
   * on each get.
   */
  public LocalDocumentsBrowserImpl_Factory(Provider<ContentResolver> contentResolverProvider,
      Provider<ExcludePathsHelper> excludePathsHelperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<SyncUtils> syncUtilsProvider,
      Provider<Log> logProvider, Provider<Storage> storageProvider,
      Provider<DataStorage> dataStorageProvider, Provider<PermissionManager> permissionManagerProvider,
      Provider<Context> contextProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<LocalFileDaoWrapper> localFileDaoWrapperProvider,
      Provider<SncConfigProvider> sncConfigProviderProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.excludePathsHelperProvider = excludePathsHelperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.logProvider = logProvider;
    this.storageProvider = storageProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.contextProvider = contextProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.localFileDaoWrapperProvider = localFileDaoWrapperProvider;
    this.sncConfigProviderProvider = sncConfigProviderProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
  }

  /**
   * Each call fetches a value from every provider and constructs a new browser; nothing is cached
   * here, so two calls give two distinct objects.
   */
  @Override
  public LocalDocumentsBrowserImpl get() {
    // Arguments are passed by position in the order the LocalDocumentsBrowserImpl constructor
    // declares its parameters; reordering either side without the other would misroute same-typed
    // values or fail to compile.
    return new LocalDocumentsBrowserImpl(contentResolverProvider.get(), excludePathsHelperProvider.get(), apiConfigManagerProvider.get(), syncUtilsProvider.get(), logProvider.get(), storageProvider.get(), dataStorageProvider.get(), permissionManagerProvider.get(), contextProvider.get(), preferencesEndPointProvider.get(), localFileDaoWrapperProvider.get(), sncConfigProviderProvider.get(), mediaStoreHelperProvider.get());
  }
}
