/*
 * Dagger factory for the CustomFileInputStreamFactory binding: get takes a
 * CustomFileInputStream.Factory from its provider, passes it to the module's
 * provideCustomFileInputStream method and returns the result. The module instance is fixed at
 * construction, and get does no caching even though the metadata names Singleton scope.
 */
package com.minonia.mobilecomponents.android.storage.di;

import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStream;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStream_Factory_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class StorageLibraryModule_ProvideCustomFileInputStreamFactory implements Factory<CustomFileInputStreamFactory> {
  public final StorageLibraryModule module;

  public final CustomFileInputStream_Factory_Factory factoryProvider;

  public StorageLibraryModule_ProvideCustomFileInputStreamFactory(StorageLibraryModule module,
      CustomFileInputStream_Factory_Factory factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CustomFileInputStreamFactory get() {
    CustomFileInputStream.Factory streamFactory = factoryProvider.get();
    CustomFileInputStreamFactory factory = module.provideCustomFileInputStream(streamFactory);
    // Throws if the module method returned null, so a null binding fails at lookup instead of
    // later in a consumer.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
