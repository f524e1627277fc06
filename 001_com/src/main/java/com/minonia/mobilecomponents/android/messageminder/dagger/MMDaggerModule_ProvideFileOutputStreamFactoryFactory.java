/*
 * Supplies a FileOutputStreamFactory. get() takes an implementation from implProvider, lets the
 * module's provideFileOutputStreamFactory choose the factory to expose, and rejects a null result.
 */
package com.minonia.mobilecomponents.android.messageminder.dagger;

import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MMDaggerModule_ProvideFileOutputStreamFactoryFactory implements Factory<FileOutputStreamFactory> {
  public final MMDaggerModule module;

  /**
   * Each get() asks this provider for an implementation; whether that instance is new or shared
   * depends on the provider.
   */
  public final Provider<FileOutputStreamFactoryImpl> implProvider;

  public MMDaggerModule_ProvideFileOutputStreamFactoryFactory(MMDaggerModule module,
      Provider<FileOutputStreamFactoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public final FileOutputStreamFactory get() {
    FileOutputStreamFactoryImpl impl = implProvider.get();
    FileOutputStreamFactory factory = module.provideFileOutputStreamFactory(impl);
    // Throws NullPointerException when the module returns null, instead of binding a null factory.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
