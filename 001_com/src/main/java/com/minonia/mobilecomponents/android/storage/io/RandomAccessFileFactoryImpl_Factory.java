/*
 * Dagger factory that builds a RandomAccessFileFactoryImpl from the StreamRandomAccessCollection
 * its provider supplies.
 */
package com.minonia.mobilecomponents.android.storage.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RandomAccessFileFactoryImpl_Factory implements Factory<RandomAccessFileFactoryImpl> {
  public final Provider<StreamRandomAccessCollection> streamCollectionProvider;

  public RandomAccessFileFactoryImpl_Factory(
      Provider<StreamRandomAccessCollection> streamCollectionProvider) {
    this.streamCollectionProvider = streamCollectionProvider;
  }

  @Override
  public final RandomAccessFileFactoryImpl get() {
    // get() keeps no instance, so each call queries the provider again and returns a new object.
    return new RandomAccessFileFactoryImpl(streamCollectionProvider.get());
  }
}
