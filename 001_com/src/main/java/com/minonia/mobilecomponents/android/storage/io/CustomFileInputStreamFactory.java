package com.minonia.mobilecomponents.android.storage.io;

/**
 * Interface without methods, implemented by CustomFileInputStream.Factory.
 */
public interface CustomFileInputStreamFactory {

}
