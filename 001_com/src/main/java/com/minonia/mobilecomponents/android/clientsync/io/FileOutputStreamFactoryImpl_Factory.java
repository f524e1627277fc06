/*
 * Dagger factory that wraps the StreamOutputCollection from its provider in a
 * FileOutputStreamFactoryImpl. Singleton scope is recorded in metadata, while get() builds a new
 * object each call.
 */
package com.minonia.mobilecomponents.android.clientsync.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FileOutputStreamFactoryImpl_Factory implements Factory<FileOutputStreamFactoryImpl> {
   /**
    * This is a dagger.internal.Provider rather than the javax.inject.Provider used by most
    * factories here.
    */
   public final Provider<StreamOutputCollection> collectionProvider;

   public FileOutputStreamFactoryImpl_Factory(Provider<StreamOutputCollection> collectionProvider) {
      this.collectionProvider = collectionProvider;
   }

   @Override
   public final FileOutputStreamFactoryImpl get() {
      return new FileOutputStreamFactoryImpl(this.collectionProvider.get());
   }
}
