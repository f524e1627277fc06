/*
 * Dagger factory for the singleton ThumbnailLocalFileDao. Its get() resolves only the
 * ApiConfigManager and passes it, together with the context and database Providers still
 * unresolved, to the module's provideThumbnailLocalFileDao. The result is null-checked before
 * being returned.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideThumbnailLocalFileDaoFactory
    implements Factory {
  public final ModelLibraryModule module;

  public final Provider apiConfigManagerProvider;

  /**
   * Forwarded as a Provider rather than a value, so the module decides whether and when a context
   * is obtained.
   */
  public final Provider localFileDaoContextProvider;

  /**
   * Also forwarded uncalled; no database is resolved by this factory.
   */
  public final Provider localFileDaoDatabaseProvider;

  public ModelLibraryModule_ProvideThumbnailLocalFileDaoFactory(ModelLibraryModule module,
      Provider apiConfigManagerProvider, Provider localFileDaoContextProvider,
      Provider localFileDaoDatabaseProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.localFileDaoContextProvider = localFileDaoContextProvider;
    this.localFileDaoDatabaseProvider = localFileDaoDatabaseProvider;
  }

  @Override
  public final Object get() {
    // Only this dependency is resolved here.
    ApiConfigManager apiConfigManager = (ApiConfigManager) apiConfigManagerProvider.get();
    ThumbnailLocalFileDao thumbnailLocalFileDao = module.provideThumbnailLocalFileDao(
        apiConfigManager, localFileDaoContextProvider, localFileDaoDatabaseProvider);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(thumbnailLocalFileDao);
    return thumbnailLocalFileDao;
  }
}
