/*
 * Supplies a FileOutputStreamFactory by passing a FileOutputStreamFactoryImpl, taken from the
 * injected provider, to ModelLibraryModule's provide method. The factory keeps only the module and
 * that provider. No output is stored between get calls.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.FileOutputStreamFactory;
import com.bridato.syncdrive.android.model.util.FileOutputStreamFactoryImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideFileOutputStreamFactoryFactory implements Provider<FileOutputStreamFactory> {
  public final ModelLibraryModule module;

  public final Provider<FileOutputStreamFactoryImpl> fileOutputStreamFactoryImplProvider;

  public ModelLibraryModule_ProvideFileOutputStreamFactoryFactory(ModelLibraryModule module,
      Provider<FileOutputStreamFactoryImpl> fileOutputStreamFactoryImplProvider) {
    this.module = module;
    this.fileOutputStreamFactoryImplProvider = fileOutputStreamFactoryImplProvider;
  }

  @Override
  public FileOutputStreamFactory get() {
    FileOutputStreamFactory factory = module.provideFileOutputStreamFactory(fileOutputStreamFactoryImplProvider.get());
    // A null result stops here with NullPointerException and the given message rather than
    // spreading to the code that asked for the factory.
    Objects.requireNonNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
