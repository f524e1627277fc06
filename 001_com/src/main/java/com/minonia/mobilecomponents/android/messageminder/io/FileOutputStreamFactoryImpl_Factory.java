/*
 * Dagger factory that builds a FileOutputStreamFactoryImpl, recording Singleton scope metadata for
 * the component that uses it.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class FileOutputStreamFactoryImpl_Factory implements Factory<FileOutputStreamFactoryImpl> {
  public final Provider<StreamOutputCollection> collectionProvider;

  public FileOutputStreamFactoryImpl_Factory(Provider<StreamOutputCollection> collectionProvider) {
    this.collectionProvider = collectionProvider;
  }

  @Override
  public FileOutputStreamFactoryImpl get() {
    // Asks the provider on every call, so each new instance gets whichever StreamOutputCollection
    // the provider returns at that moment.
    return new FileOutputStreamFactoryImpl(collectionProvider.get());
  }
}
