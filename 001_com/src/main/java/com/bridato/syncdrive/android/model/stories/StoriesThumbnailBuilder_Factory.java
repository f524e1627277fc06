/*
 * Dagger factory for StoriesThumbnailBuilder. It holds one Provider per constructor argument and,
 * on each get, pulls a value from every provider and passes them in the constructor's order.
 */
package com.bridato.syncdrive.android.model.stories;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.minonia.salt.LinkBuilder;
import com.minonia.syncdrive.android.image.ImageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoriesThumbnailBuilder_Factory implements Factory<StoriesThumbnailBuilder> {
  public final Provider<Context> contextProvider;

  public final Provider<LocalFileDao> localFileDaoProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  /**
   * Supplies the constructor's LinkBuilder argument, which the constructor calls namespaces.
   */
  public final Provider<LinkBuilder> linkBuilderProvider;

  public final Provider<ImageManager> imageManagerProvider;

  public final Provider<FileContentMapper> fileContentMapperProvider;

  /**
   * Arguments arrive in the constructor's parameter order, context first and file content mapper
   * last, and are stored unresolved until get runs.
   */
  public StoriesThumbnailBuilder_Factory(
      Provider<Context> contextProvider,
      Provider<LocalFileDao> localFileDaoProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<LinkBuilder> linkBuilderProvider,
      Provider<ImageManager> imageManagerProvider,
      Provider<FileContentMapper> fileContentMapperProvider) {
    this.contextProvider = contextProvider;
    this.localFileDaoProvider = localFileDaoProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.linkBuilderProvider = linkBuilderProvider;
    this.imageManagerProvider = imageManagerProvider;
    this.fileContentMapperProvider = fileContentMapperProvider;
  }

  @Override
  public StoriesThumbnailBuilder get() {
    // Builds a new StoriesThumbnailBuilder on every call; each provider is queried once per call,
    // in argument order, and nothing is cached here.
    return new StoriesThumbnailBuilder(
        contextProvider.get(),
        localFileDaoProvider.get(),
        apiConfigManagerProvider.get(),
        linkBuilderProvider.get(),
        imageManagerProvider.get(),
        fileContentMapperProvider.get());
  }
}
