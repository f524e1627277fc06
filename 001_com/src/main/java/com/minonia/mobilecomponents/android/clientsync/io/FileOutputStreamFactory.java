/*
 * Declares no methods; FileOutputStreamFactoryImpl is the implementation shown alongside it.
 */
package com.minonia.mobilecomponents.android.clientsync.io;

public interface FileOutputStreamFactory {
}
