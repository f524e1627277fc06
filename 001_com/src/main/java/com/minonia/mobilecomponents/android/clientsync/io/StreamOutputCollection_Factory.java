/*
 * Dagger factory for StreamOutputCollection, which has no dependencies, so create() hands out one
 * shared factory.
 */
package com.minonia.mobilecomponents.android.clientsync.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StreamOutputCollection_Factory implements Factory<StreamOutputCollection> {
   /**
    * Returns the factory kept in InstanceHolder, which is built on first use.
    */
   public static StreamOutputCollection_Factory create() {
      return StreamOutputCollection_Factory.InstanceHolder.INSTANCE;
   }

   @Override
   public final StreamOutputCollection get() {
      // Creates a new, empty collection on every call. Streams share one registry only if the
      // recorded Singleton scope is honoured by the holder of this factory.
      return new StreamOutputCollection();
   }

   public static final class InstanceHolder {
      public static final StreamOutputCollection_Factory INSTANCE = new StreamOutputCollection_Factory();

      private InstanceHolder() {
      }
   }
}
