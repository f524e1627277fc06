/*
 * Interface without methods, implemented by FileInputStreamFactoryImpl.
 */
package com.minonia.mobilecomponents.android.storage.io;

public interface FileInputStreamFactory {

}
