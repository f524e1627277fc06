package com.minonia.mobilecomponents.android.storage.io;

/**
 * Declares no methods. It is bound to FileOutputStreamFactoryImpl through the module.
 */
public interface FileOutputStreamFactory {

}
