/*
 * Builds a ThumbnailHelper for Dagger. get() resolves the log, the file content mapper and the API
 * config manager right away. The image manager provider is passed on unresolved, so this get()
 * never resolves the image manager itself.
 */
package com.minonia.android.cloud.sdk.thumbnails;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.di.ModelLibraryModule_ProvideImageManagerFactory;
import com.minonia.android.util.Log;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
public final class ThumbnailHelper_Factory implements Factory {
  public final Provider logProvider;

  public final Provider fileContentMapperProvider;

  /**
   * Provider is Dagger's placeholder for a binding in a dependency cycle. Its delegate must
   * be set before get() is called.
   */
  public final Provider apiConfigManagerProvider;

  public final Provider<com.minonia.syncdrive.android.image.ImageManager> imageManagerProvider;

  /**
   * The argument order differs from the field order: the image manager provider comes third and
   * the API config manager provider comes last, and callers must pass them in this order.
   */
  public ThumbnailHelper_Factory(Provider logProvider,
      Provider fileContentMapperProvider,
      Provider<com.minonia.syncdrive.android.image.ImageManager> imageManagerProvider,
      Provider apiConfigManagerProvider) {
    this.logProvider = logProvider;
    this.fileContentMapperProvider = fileContentMapperProvider;
    this.imageManagerProvider = imageManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public final Object get() {
    Log log = (Log) logProvider.get();
    FileContentMapper fileContentMapper = (FileContentMapper) fileContentMapperProvider.get();
    // This resolves the API config manager each time a helper is built, so the delegate noted on
    // the field must already be set by this point.
    ApiConfigManager apiConfigManager = (ApiConfigManager) apiConfigManagerProvider.get();
    return new ThumbnailHelper(log, fileContentMapper, imageManagerProvider, apiConfigManager);
  }
}
