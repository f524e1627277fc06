package com.bridato.syncdrive.android.model.util;

import java.io.IOException;

public class ObjectOutputStream extends java.io.ObjectOutputStream {
    /**
     * The no-argument super constructor sets no underlying stream. It is meant for subclasses that
     * replace writing.
     */
    public ObjectOutputStream() throws IOException {
    }

    /**
     * Closes and swallows any IOException.
     */
    public void closeQuietly() {
        try {
            close();
        } catch (IOException unused) {
        }
    }

    @Override
    public void close() throws IOException {
        // The no-argument super constructor leaves no underlying stream, so super.close() would
        // throw a NullPointerException; there is nothing to flush or close.
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
