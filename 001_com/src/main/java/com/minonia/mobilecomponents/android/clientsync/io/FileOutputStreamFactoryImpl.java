/*
 * Singleton implementation of FileOutputStreamFactory that holds the shared
 * StreamOutputCollection, the registry that FileOutputStream instances add themselves to.
 */
package com.minonia.mobilecomponents.android.clientsync.io;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileOutputStreamFactoryImpl implements FileOutputStreamFactory {
   public final StreamOutputCollection collection;

   @Inject
   public FileOutputStreamFactoryImpl(StreamOutputCollection collection) {
      this.collection = collection;
   }
}
