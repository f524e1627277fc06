/*
 * Dagger factory for FileStreamFactoryImpl, marked with Singleton scope metadata; unlike the
 * output-stream factory it takes javax.inject.Provider instances rather than
 * dagger.internal.Provider.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class FileStreamFactoryImpl_Factory implements Factory<FileStreamFactoryImpl> {
  public final Provider<FileOutputStreamFactory> outputStreamFactoryProvider;

  public final Provider<FileInputStreamFactory> inputStreamFactoryProvider;

  public FileStreamFactoryImpl_Factory(
      Provider<FileOutputStreamFactory> outputStreamFactoryProvider,
      Provider<FileInputStreamFactory> inputStreamFactoryProvider) {
    this.outputStreamFactoryProvider = outputStreamFactoryProvider;
    this.inputStreamFactoryProvider = inputStreamFactoryProvider;
  }

  @Override
  public FileStreamFactoryImpl get() {
    // Each get pulls the output factory first, then the input factory, and passes both to a new
    // FileStreamFactoryImpl; no instance is cached here.
    return new FileStreamFactoryImpl(
        outputStreamFactoryProvider.get(), inputStreamFactoryProvider.get());
  }
}
