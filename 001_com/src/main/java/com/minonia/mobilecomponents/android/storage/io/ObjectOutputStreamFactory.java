/*
 * Interface without methods, implemented by ObjectOutputStreamFactoryImpl.
 */
package com.minonia.mobilecomponents.android.storage.io;

public interface ObjectOutputStreamFactory {

}
