/*
 * Creates a ThumbnailURLBuilder on each get() call, passing it a FileContentMapper fetched from
 * the held provider at that moment. The builder is not cached here, so two calls give two
 * builders.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import com.minonia.syncdrive.android.image.util.FileContentMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ThumbnailURLBuilder_Factory implements Factory {
  public final Provider<FileContentMapper> fileContentMapperProvider;

  public ThumbnailURLBuilder_Factory(Provider<FileContentMapper> fileContentMapperProvider) {
    this.fileContentMapperProvider = fileContentMapperProvider;
  }

  @Override
  public final Object get() {
    // The provider is queried per call, so a scoped or unscoped FileContentMapper binding decides
    // whether builders share a mapper.
    return new ThumbnailURLBuilder(fileContentMapperProvider.get());
  }
}
