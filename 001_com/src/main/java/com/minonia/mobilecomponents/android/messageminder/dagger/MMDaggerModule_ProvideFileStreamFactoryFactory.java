/*
 * Supplies a FileStreamFactory. get() takes a FileStreamFactoryImpl from implProvider, hands it to
 * the module's provideFileStreamFactory, and returns that result after a null check.
 */
package com.minonia.mobilecomponents.android.messageminder.dagger;

import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MMDaggerModule_ProvideFileStreamFactoryFactory implements Factory<FileStreamFactory> {
  public final MMDaggerModule module;

  /**
   * Queried on every get(), so this factory adds no caching of its own.
   */
  public final Provider<FileStreamFactoryImpl> implProvider;

  public MMDaggerModule_ProvideFileStreamFactoryFactory(MMDaggerModule module,
      Provider<FileStreamFactoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public final FileStreamFactory get() {
    FileStreamFactoryImpl impl = implProvider.get();
    FileStreamFactory factory = module.provideFileStreamFactory(impl);
    // A null result from the module method ends in NullPointerException rather than a null
    // binding.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
