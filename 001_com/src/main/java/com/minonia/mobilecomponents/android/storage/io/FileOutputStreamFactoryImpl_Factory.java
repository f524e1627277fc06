/*
 * Dagger factory that builds a FileOutputStreamFactoryImpl with the StreamOutputCollection read
 * from its provider; get creates a new instance per call, and the Singleton scope in its metadata
 * is not applied here.
 */
package com.minonia.mobilecomponents.android.storage.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class FileOutputStreamFactoryImpl_Factory implements Factory<FileOutputStreamFactoryImpl> {
  public final Provider<StreamOutputCollection> streamsProvider;

  public FileOutputStreamFactoryImpl_Factory(Provider<StreamOutputCollection> streamsProvider) {
    this.streamsProvider = streamsProvider;
  }

  @Override
  public FileOutputStreamFactoryImpl get() {
    return new FileOutputStreamFactoryImpl(streamsProvider.get());
  }
}
