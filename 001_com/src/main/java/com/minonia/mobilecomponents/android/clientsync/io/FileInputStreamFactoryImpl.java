/*
 * Stateless injectable implementation of FileInputStreamFactory with a no-argument constructor.
 */
package com.minonia.mobilecomponents.android.clientsync.io;

import javax.inject.Inject;

public class FileInputStreamFactoryImpl implements FileInputStreamFactory {
   @Inject
   public FileInputStreamFactoryImpl() {
   }
}
