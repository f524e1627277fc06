/*
 * Dagger factory for the FileOutputStreamFactory binding: get takes a FileOutputStreamFactoryImpl
 * from its provider, passes it to the module's provideFileOutputStreamFactory method and returns
 * the result. get itself caches nothing; the Singleton scope in the metadata is not applied here.
 */
package com.minonia.mobilecomponents.android.storage.di;

import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class StorageLibraryModule_ProvideFileOutputStreamFactoryFactory implements Factory<FileOutputStreamFactory> {
  public final StorageLibraryModule module;

  public final Provider<FileOutputStreamFactoryImpl> implProvider;

  public StorageLibraryModule_ProvideFileOutputStreamFactoryFactory(StorageLibraryModule module,
      Provider<FileOutputStreamFactoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public FileOutputStreamFactory get() {
    FileOutputStreamFactoryImpl impl = implProvider.get();
    FileOutputStreamFactory factory = module.provideFileOutputStreamFactory(impl);
    // Throws if the module method returned null, so a null binding fails at lookup rather than in
    // a consumer.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
