/*
 * Dagger factory that creates a RandomAccessFileFactoryImpl per get() call, resolving the
 * StreamRandomAccessCollection provider first.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class RandomAccessFileFactoryImpl_Factory implements Provider {
  public final Provider<StreamRandomAccessCollection> collectionProvider;

  public RandomAccessFileFactoryImpl_Factory(
      Provider<StreamRandomAccessCollection> collectionProvider) {
    this.collectionProvider = collectionProvider;
  }

  @Override
  public Object get() {
    // The collection is fetched fresh from the provider on every call.
    return new RandomAccessFileFactoryImpl(collectionProvider.get());
  }
}
