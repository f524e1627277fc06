/*
 * Abstraction for opening a file as a CustomFileInputStream registered in a stream collection.
 */
package com.minonia.mobilecomponents.android.dvtransfer.io;

import java.io.File;
import java.io.FileNotFoundException;

public interface CustomFileInputStreamFactory {
    CustomFileInputStream createInputStream(File file) throws FileNotFoundException;
}
