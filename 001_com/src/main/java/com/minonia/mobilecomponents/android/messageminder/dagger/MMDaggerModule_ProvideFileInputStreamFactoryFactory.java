/*
 * Supplies a FileInputStreamFactory by building a FileInputStreamFactoryImpl and passing it
 * through the module's provideFileInputStreamFactory, whose result must not be null.
 */
package com.minonia.mobilecomponents.android.messageminder.dagger;

import com.minonia.mobilecomponents.android.messageminder.io.FileInputStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.io.FileInputStreamFactoryImpl;
import com.minonia.mobilecomponents.android.messageminder.io.FileInputStreamFactoryImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MMDaggerModule_ProvideFileInputStreamFactoryFactory implements Factory<FileInputStreamFactory> {
  /**
   * Its provide method decides which FileInputStreamFactory is exposed for the given
   * implementation.
   */
  public final MMDaggerModule module;

  public final FileInputStreamFactoryImpl_Factory fileInputStreamFactoryImplFactory;

  public MMDaggerModule_ProvideFileInputStreamFactoryFactory(MMDaggerModule module,
      FileInputStreamFactoryImpl_Factory fileInputStreamFactoryImplFactory) {
    this.module = module;
    this.fileInputStreamFactoryImplFactory = fileInputStreamFactoryImplFactory;
  }

  @Override
  public final FileInputStreamFactory get() {
    // The implementation is built with its no-argument constructor, so every get() passes the
    // module a new instance.
    FileInputStreamFactoryImpl impl = new FileInputStreamFactoryImpl();
    FileInputStreamFactory factory = module.provideFileInputStreamFactory(impl);
    // Throws NullPointerException if the module method returned null, so callers never receive a
    // null factory.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
