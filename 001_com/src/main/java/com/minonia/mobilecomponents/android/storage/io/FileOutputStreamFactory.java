package com.minonia.mobilecomponents.android.storage.io;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Opens tracked output streams. It is bound to FileOutputStreamFactoryImpl through the module.
 */
public interface FileOutputStreamFactory {
    FileOutputStream open(File file) throws FileNotFoundException;
}
