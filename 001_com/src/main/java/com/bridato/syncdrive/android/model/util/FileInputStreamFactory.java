package com.bridato.syncdrive.android.model.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Opens files for reading; throws FileNotFoundException when the path can't be opened.
 */
public interface FileInputStreamFactory {
    FileInputStream openStream(String path) throws FileNotFoundException;
}
