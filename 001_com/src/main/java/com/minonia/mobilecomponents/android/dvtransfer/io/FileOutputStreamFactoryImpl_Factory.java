/*
 * Provider that builds a FileOutputStreamFactoryImpl. It fetches the StreamOutputCollection from
 * its provider on each get(), so every call returns a new factory instance.
 */
package com.minonia.mobilecomponents.android.dvtransfer.io;

import javax.inject.Provider;

public final class FileOutputStreamFactoryImpl_Factory implements Provider {
  public final Provider<StreamOutputCollection> streamCollectionProvider;

  public FileOutputStreamFactoryImpl_Factory(
      Provider<StreamOutputCollection> streamCollectionProvider) {
    this.streamCollectionProvider = streamCollectionProvider;
  }

  @Override
  public Object get() {
    return new FileOutputStreamFactoryImpl(streamCollectionProvider.get());
  }
}
