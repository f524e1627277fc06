package com.minonia.mobilecomponents.android.storage.io;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Opens files for random access. It is bound to RandomAccessFileFactoryImpl through the module.
 */
public interface RandomAccessFileFactory {

    RandomAccessFile openRandomAccessFile(File file) throws FileNotFoundException;
}
