package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A FileInputStream that stays registered in its StreamInputCollection from construction until
 * close().
 */
public class CustomFileInputStream extends FileInputStream {

    public final StreamInputCollection streamCollection;

    public boolean open;

    /**
     * Constructs a new {@code CustomFileInputStream} on the file represented by {@code file}. This
     * new stream will be added to the Collection argument,
     *
     * @param file the {@code File} representing the source of the input stream.
     * @throws FileNotFoundException if {@code file} does not represent a valid file, or it cannot
     *                               be opened for reading.
     * @see File
     */
    public CustomFileInputStream(StreamInputCollection streamCollection, File file)
            throws FileNotFoundException {
        super(file);
        this.streamCollection = streamCollection;
        // Registration happens only after super(file) succeeds, so a file that fails to open is
        // never added.
        this.streamCollection.add(this);
        open = true;
    }

    /**
     * Closes the file but skips removal from the collection. Errors are ignored, and open stays
     * true so a later close() still removes the stream.
     */
    public void closeUnderlying() {
        try {
            super.close();
        } catch (IOException e) {
        }
    }

    /**
     * Closes this file stream and releases system resources. This implementation closes the
     * receiver's stream resource and removes the stream itself from the Collection of file streams
     * it was opened with. The stream is removed from the Collection only once.
     *
     * @throws IOException if an error occurs while closing this file stream.
     * @see IOException
     */
    @Override
    public void close() throws IOException {
        // If super.close() throws, the stream stays in the collection and open stays true.
        super.close();
        if (open) {
            streamCollection.remove(this);
            open = false;
        }
    }

    /**
     * Closes the stream, ignoring errors, before finalizing.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            close();
        } catch (IOException e) {
        }
        super.finalize();
    }
}
