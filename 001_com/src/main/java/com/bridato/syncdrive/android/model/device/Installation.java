/*
 * Keeps a static slot for the installation id and reads a whole file into a String using the
 * platform default charset.
 */
package com.bridato.syncdrive.android.model.device;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class Installation {
    public static String installationId = null;

    public static String readFileContents(File installationFile) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installationFile, "r");
        // The length is cast to int, so the file must fit in one byte array.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }
}
