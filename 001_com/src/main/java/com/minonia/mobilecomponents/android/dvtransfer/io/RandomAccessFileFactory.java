/*
 * Abstraction for opening a tracked RandomAccessFile on a file in a given access mode.
 */
package com.minonia.mobilecomponents.android.dvtransfer.io;

import java.io.File;
import java.io.FileNotFoundException;

public interface RandomAccessFileFactory {
    RandomAccessFile createRandomAccessFile(File file, String mode) throws FileNotFoundException;
}
