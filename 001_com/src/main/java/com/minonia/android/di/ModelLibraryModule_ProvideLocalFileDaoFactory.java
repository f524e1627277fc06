/*
 * Supplies a LocalFileDao through ModelLibraryModule. Its three inputs are handled unevenly. The
 * ApiConfigManager is resolved on every get call, while the NativeMediaDao and
 * LocalFileCacheHashDb providers are handed over unresolved. That lets the module decide whether
 * and when those two objects are created.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileCacheHashDb;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideLocalFileDaoFactory implements Provider<LocalFileDao> {
  public final ModelLibraryModule module;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<NativeMediaDao> nativeMediaDaoProvider;

  public final Provider<LocalFileCacheHashDb> localFileCacheHashDbProvider;

  public ModelLibraryModule_ProvideLocalFileDaoFactory(ModelLibraryModule module,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<NativeMediaDao> nativeMediaDaoProvider,
      Provider<LocalFileCacheHashDb> localFileCacheHashDbProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.nativeMediaDaoProvider = nativeMediaDaoProvider;
    this.localFileCacheHashDbProvider = localFileCacheHashDbProvider;
  }

  @Override
  public LocalFileDao get() {
    // Only apiConfigManagerProvider.get() runs here. The other two arguments are the providers
    // themselves, so creating a NativeMediaDao or LocalFileCacheHashDb is left to the module and
    // to later calls on those providers.
    LocalFileDao dao = module.provideLocalFileDao(apiConfigManagerProvider.get(), nativeMediaDaoProvider, localFileCacheHashDbProvider);
    // If the module returns null, NullPointerException with this message is thrown before anything
    // is returned.
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
