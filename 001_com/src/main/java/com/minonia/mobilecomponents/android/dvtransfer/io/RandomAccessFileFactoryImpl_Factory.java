/*
 * Provider that builds a RandomAccessFileFactoryImpl. It resolves the StreamRandomAccessCollection
 * from its provider on every get(), so each call yields a new factory.
 */
package com.minonia.mobilecomponents.android.dvtransfer.io;

import javax.inject.Provider;

public final class RandomAccessFileFactoryImpl_Factory implements Provider {
  public final Provider<StreamRandomAccessCollection> streamCollectionProvider;

  public RandomAccessFileFactoryImpl_Factory(
      Provider<StreamRandomAccessCollection> streamCollectionProvider) {
    this.streamCollectionProvider = streamCollectionProvider;
  }

  @Override
  public Object get() {
    return new RandomAccessFileFactoryImpl(streamCollectionProvider.get());
  }
}
