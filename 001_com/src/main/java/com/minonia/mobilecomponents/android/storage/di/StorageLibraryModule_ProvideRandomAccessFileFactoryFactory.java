/*
 * Dagger factory for the RandomAccessFileFactory binding: get takes a RandomAccessFileFactoryImpl
 * from its provider, passes it to the module's provideRandomAccessFileFactory method and returns
 * the result. get itself caches nothing; the Singleton scope in the metadata is not applied here.
 */
package com.minonia.mobilecomponents.android.storage.di;

import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactory;
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class StorageLibraryModule_ProvideRandomAccessFileFactoryFactory implements Factory<RandomAccessFileFactory> {
  public final StorageLibraryModule module;

  public final Provider<RandomAccessFileFactoryImpl> implProvider;

  public StorageLibraryModule_ProvideRandomAccessFileFactoryFactory(StorageLibraryModule module,
      Provider<RandomAccessFileFactoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public RandomAccessFileFactory get() {
    RandomAccessFileFactoryImpl impl = implProvider.get();
    RandomAccessFileFactory factory = module.provideRandomAccessFileFactory(impl);
    // Throws if the module method returned null, so a null binding fails at lookup rather than in
    // a consumer.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
