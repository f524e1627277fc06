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
            super.close();
        } catch (IOException unused) {
        }
    }

    @Override
    public void close() throws IOException {
        super.close();
        throw null;
    }

    @Override
    public void finalize() throws Throwable {
        try {
            super.close();
            throw null;
        } catch (IOException unused) {
            super.finalize();
            return;
        }
    }
}
