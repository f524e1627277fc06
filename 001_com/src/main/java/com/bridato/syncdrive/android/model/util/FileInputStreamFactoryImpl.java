/*
 * Opens a new java.io.FileInputStream on a path string for each call; the caller must close it,
 * and a missing or unreadable file throws FileNotFoundException.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javax.inject.Inject;

public class FileInputStreamFactoryImpl implements FileInputStreamFactory {
    @Inject
    public FileInputStreamFactoryImpl() {
    }

    @Override
    public FileInputStream openStream(String str) throws FileNotFoundException {
        return new FileInputStream(str);
    }
}
