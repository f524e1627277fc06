/*
 * Turns a FileInputStreamFactoryImpl into the FileInputStreamFactory interface type through
 * ModelLibraryModule. On each get call the impl is taken from its provider and handed to the
 * module. The module's result is returned only if it is not null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.FileInputStreamFactory;
import com.bridato.syncdrive.android.model.util.FileInputStreamFactoryImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideFileInputStreamFactoryFactory implements Provider<FileInputStreamFactory> {
  public final ModelLibraryModule module;

  public final Provider<FileInputStreamFactoryImpl> fileInputStreamFactoryImplProvider;

  public ModelLibraryModule_ProvideFileInputStreamFactoryFactory(ModelLibraryModule module,
      Provider<FileInputStreamFactoryImpl> fileInputStreamFactoryImplProvider) {
    this.module = module;
    this.fileInputStreamFactoryImplProvider = fileInputStreamFactoryImplProvider;
  }

  @Override
  public FileInputStreamFactory get() {
    // Whether the impl is new or reused depends on the provider passed to the constructor, not on
    // this class, which caches nothing.
    FileInputStreamFactory factory = module.provideFileInputStreamFactory(fileInputStreamFactoryImplProvider.get());
    Objects.requireNonNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
