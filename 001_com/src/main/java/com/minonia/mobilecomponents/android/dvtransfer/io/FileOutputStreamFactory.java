/*
 * Abstraction for opening tracked output streams by path name, or by File with an
 * append-or-overwrite choice.
 */
package com.minonia.mobilecomponents.android.dvtransfer.io;

import java.io.File;
import java.io.FileNotFoundException;

public interface FileOutputStreamFactory {
    FileOutputStream createOutputStream(String name) throws FileNotFoundException;
    FileOutputStream createOutputStreamForFile(File file, boolean append) throws FileNotFoundException;
}
