/*
 * Dagger factory for the FileInputStreamFactory binding: get takes a FileInputStreamFactoryImpl
 * from the implementation factory, passes it to the module's provideFileInputStreamFactory method
 * and returns the result. get itself caches nothing; the Singleton scope in the metadata is not
 * applied here.
 */
package com.minonia.mobilecomponents.android.storage.di;

import com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactoryImpl;
import com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactoryImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class StorageLibraryModule_ProvideFileInputStreamFactoryFactory implements Factory<FileInputStreamFactory> {
  public final StorageLibraryModule module;

  public final FileInputStreamFactoryImpl_Factory implProvider;

  public StorageLibraryModule_ProvideFileInputStreamFactoryFactory(StorageLibraryModule module,
      FileInputStreamFactoryImpl_Factory implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public FileInputStreamFactory get() {
    FileInputStreamFactoryImpl impl = implProvider.get();
    FileInputStreamFactory factory = module.provideFileInputStreamFactory(impl);
    // Throws if the module method returned null, so a null binding fails here rather than inside
    // whoever injects it.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
