/*
 * Declares no methods; FileInputStreamFactoryImpl is the implementation shown alongside it.
 */
package com.minonia.mobilecomponents.android.clientsync.io;

public interface FileInputStreamFactory {
}
