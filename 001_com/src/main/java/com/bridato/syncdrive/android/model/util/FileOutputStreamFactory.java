/*
 * Opens the package's collection-tracked FileOutputStream from a File or a path string; both may
 * throw FileNotFoundException.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileNotFoundException;

public interface FileOutputStreamFactory {
    FileOutputStream openFile(File file) throws FileNotFoundException;

    FileOutputStream openPath(String str) throws FileNotFoundException;
}
