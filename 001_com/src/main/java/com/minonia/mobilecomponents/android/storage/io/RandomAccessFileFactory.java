package com.minonia.mobilecomponents.android.storage.io;

/**
 * Declares no methods. It is bound to RandomAccessFileFactoryImpl through the module.
 */
public interface RandomAccessFileFactory {

}
