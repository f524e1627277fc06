/*
 * Dagger factory for FileInputStreamFactoryImpl. It needs no providers, so a single shared factory
 * object is enough.
 */
package com.minonia.mobilecomponents.android.clientsync.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FileInputStreamFactoryImpl_Factory implements Factory<FileInputStreamFactoryImpl> {
   /**
    * Hands out the shared factory kept in InstanceHolder instead of allocating a new one.
    */
   public static FileInputStreamFactoryImpl_Factory create() {
      return FileInputStreamFactoryImpl_Factory.InstanceHolder.INSTANCE;
   }

   @Override
   public final FileInputStreamFactoryImpl get() {
      // Unscoped, so each call returns a new implementation object.
      return new FileInputStreamFactoryImpl();
   }

   /**
    * Holder-class idiom: the JVM initialises INSTANCE only when create() first touches this class,
    * and class initialisation is thread-safe.
    */
   public static final class InstanceHolder {
      public static final FileInputStreamFactoryImpl_Factory INSTANCE = new FileInputStreamFactoryImpl_Factory();

      private InstanceHolder() {
      }
   }
}
