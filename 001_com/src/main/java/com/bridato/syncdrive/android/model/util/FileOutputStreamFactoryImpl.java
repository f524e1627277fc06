/*
 * Singleton factory that hands the one injected StreamOutputCollection to every FileOutputStream
 * it opens, so all its streams register in the same collection. openPath and openFile differ only
 * in taking a path string or a File.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileNotFoundException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileOutputStreamFactoryImpl implements FileOutputStreamFactory {
    public final StreamOutputCollection collection;

    @Inject
    public FileOutputStreamFactoryImpl(StreamOutputCollection streamOutputCollection) {
        this.collection = streamOutputCollection;
    }

    @Override
    public FileOutputStream openPath(String str) throws FileNotFoundException {
        return new FileOutputStream(this.collection, str);
    }

    @Override
    public FileOutputStream openFile(File file) throws FileNotFoundException {
        return new FileOutputStream(this.collection, file);
    }
}
