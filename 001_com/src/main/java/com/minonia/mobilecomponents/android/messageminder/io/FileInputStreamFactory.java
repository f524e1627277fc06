/*
 * Marker interface with no methods; FileInputStreamFactoryImpl implements it.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

public interface FileInputStreamFactory {

}
