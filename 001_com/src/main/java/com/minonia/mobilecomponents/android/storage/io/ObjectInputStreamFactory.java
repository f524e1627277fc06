/*
 * Interface declaring no methods.
 */
package com.minonia.mobilecomponents.android.storage.io;

public interface ObjectInputStreamFactory {

}
