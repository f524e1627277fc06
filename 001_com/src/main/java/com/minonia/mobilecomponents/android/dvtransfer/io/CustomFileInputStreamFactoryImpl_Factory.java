/*
 * Provider that builds a CustomFileInputStreamFactoryImpl. It resolves the StreamInputCollection
 * from its provider on each get() call, so each call yields a new factory instance.
 */
package com.minonia.mobilecomponents.android.dvtransfer.io;

import javax.inject.Provider;

public final class CustomFileInputStreamFactoryImpl_Factory implements Provider {
  public final Provider<StreamInputCollection> streamCollectionProvider;

  public CustomFileInputStreamFactoryImpl_Factory(
      Provider<StreamInputCollection> streamCollectionProvider) {
    this.streamCollectionProvider = streamCollectionProvider;
  }

  @Override
  public Object get() {
    return new CustomFileInputStreamFactoryImpl(streamCollectionProvider.get());
  }
}
